// Stand-in for the Play services "begin sign-in" request under the renamed name the tree uses (a sign-in service,
// not rebuilt): its parts as CheckEmailFragment hands them over.
package credentials;

public final class SignInRequest {
    public final FlagOptions flags;
    public final PasswordOptions passwords;
    public final String sessionId;
    public final boolean autoSelect;
    public final int theme;
    public final TokenOptions tokens;
    public final PasskeyOptions passkeys;
    public final boolean preferImmediate;

    public SignInRequest(FlagOptions flags, PasswordOptions passwords, String sessionId, boolean autoSelect, int theme,
            TokenOptions tokens, PasskeyOptions passkeys, boolean preferImmediate) {
        this.flags = flags;
        this.passwords = passwords;
        this.sessionId = sessionId;
        this.autoSelect = autoSelect;
        this.theme = theme;
        this.tokens = tokens;
        this.passkeys = passkeys;
        this.preferImmediate = preferImmediate;
    }
}
