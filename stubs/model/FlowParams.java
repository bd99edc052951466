// Stand-in for the FirebaseUI sign-in flow's settings under the renamed name the tree uses (a sign-in service, not
// rebuilt): the providers offered, whether saved credentials are asked for, and the terms and privacy links.
package model;

import java.util.List;

import providers.ProviderConfig;

public class FlowParams {
    public final List<ProviderConfig> providers;
    public final boolean credentialsEnabled;
    public final String termsOfServiceUrl;
    public final String privacyPolicyUrl;

    public FlowParams(List<ProviderConfig> providers, boolean credentialsEnabled, String termsOfServiceUrl,
            String privacyPolicyUrl) {
        this.providers = providers;
        this.credentialsEnabled = credentialsEnabled;
        this.termsOfServiceUrl = termsOfServiceUrl;
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    /** The terms go in the screen's footer when the flow offers more than the email provider. */
    public boolean usesFooterTerms() {
        return providers.size() > 1;
    }
}
