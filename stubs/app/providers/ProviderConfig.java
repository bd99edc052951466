// Stand-in for the FirebaseUI settings of one sign-in provider (a sign-in service, not rebuilt), under the renamed name
// the tree uses: the provider's id.
package app.providers;

public class ProviderConfig {
    public final String providerId;

    public ProviderConfig(String providerId) {
        this.providerId = providerId;
    }
}
