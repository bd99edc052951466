// Stand-in for the consent dialog library's setup object (not served by a registry), under the name the
// app uses. Holds the ad networks shown in the dialog, the privacy policy address and two options.
package com.michaelflisar.gdprdialog;

public class GDPRSetup {
    public final i_2[] networks;
    public String privacyPolicyUrl;
    public l_2 locationCheck;
    public boolean forceSelection;

    public GDPRSetup(i_2... networks) {
        this.networks = networks;
    }

    /** Sets the privacy policy address. */
    public GDPRSetup M(String url) {
        privacyPolicyUrl = url;
        return this;
    }

    /** Sets how the user's location is checked before the dialog is asked for. */
    public GDPRSetup C(l_2 check) {
        locationCheck = check;
        return this;
    }

    /** With true the dialog cannot be dismissed without a choice. */
    public GDPRSetup B(boolean force) {
        forceSelection = force;
        return this;
    }
}
