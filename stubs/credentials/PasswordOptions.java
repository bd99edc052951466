// Stand-in for the Play services sign-in request's password part under the renamed name the tree uses (a sign-in
// service, not rebuilt): whether saved passwords are offered, made through its builder.
package credentials;

public final class PasswordOptions {
    public final boolean enabled;

    private PasswordOptions(boolean enabled) {
        this.enabled = enabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public boolean enabled;

        public PasswordOptions build() {
            return new PasswordOptions(enabled);
        }
    }
}
