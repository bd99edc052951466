// Stand-in for the Play services sign-in request's passkey part under the renamed name the tree uses (a sign-in
// service, not rebuilt): whether passkeys are asked for, and the relying party.
package credentials;

public final class PasskeyOptions {
    public final boolean enabled;
    public final String relyingPartyId;

    public PasskeyOptions(boolean enabled, String relyingPartyId) {
        this.enabled = enabled;
        this.relyingPartyId = relyingPartyId;
    }
}
