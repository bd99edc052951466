// Stand-in for the FirebaseUI sign-in screens' recoverable provider failure (a sign-in service, not rebuilt), under
// the name the merged FailureListener uses: the provider, the session of the account that signed in with it, and the
// credential to link once the user signs in to that account.
package app.linking;

public class ProviderCredentialException extends Exception {
    public final String providerId;
    public final String sessionInfo;
    public final auth.AuthCredential credential;

    public ProviderCredentialException(String providerId, String sessionInfo, auth.AuthCredential credential) {
        super("Recoverable error.");
        this.providerId = providerId;
        this.sessionInfo = sessionInfo;
        this.credential = credential;
    }
}
