// Stand-in for the Play services sign-in request's ID token part under the renamed name the tree uses (a sign-in
// service, not rebuilt): the server client id, the nonce, and whether only authorized accounts are offered.
package credentials;

public final class TokenOptions {
    public final String serverClientId;
    public final String nonce;
    public final boolean authorizedOnly;

    public TokenOptions(String serverClientId, String nonce, boolean authorizedOnly) {
        this.serverClientId = serverClientId;
        this.nonce = nonce;
        this.authorizedOnly = authorizedOnly;
    }
}
