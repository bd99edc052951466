// Stand-in for a Play services sign-in request part under the renamed name the tree uses (a sign-in service, not
// rebuilt): one flag of the request (CheckEmailFragment's saved-credential request).
package credentials;

public final class FlagOptions {
    public final boolean enabled;

    public FlagOptions(boolean enabled) {
        this.enabled = enabled;
    }
}
