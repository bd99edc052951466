// Stand-in for the FirebaseUI settings of one sign-in provider under the renamed name the tree uses (a sign-in
// service, not rebuilt): its id and its parameters (e.g. "extra_allow_new_emails").
package providers;

import android.os.Bundle;

public class ProviderConfig {
    public final String providerId;
    private final Bundle params;

    public ProviderConfig(String providerId, Bundle params) {
        this.providerId = providerId;
        this.params = params;
    }

    public Bundle getParams() {
        return params;
    }
}
