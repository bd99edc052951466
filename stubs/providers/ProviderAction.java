// Stand-in for the FirebaseUI sign-in screens' provider response (a sign-in service, not rebuilt), under the renamed
// name the tree uses: which provider signed in, and the account's email.
package providers;

public class ProviderAction {
    private final String providerId;
    private final String email;

    public ProviderAction(String providerId, String email) {
        this.providerId = providerId;
        this.email = email;
    }

    public String getProviderType() {
        return providerId;
    }

    public String getEmail() {
        return email;
    }
}
