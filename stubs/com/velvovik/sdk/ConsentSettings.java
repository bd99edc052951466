// Stand-in for the ad network SDK's consent settings (not served): the user's choice and the networks
// it was asked for. The placeholder ads are requested with personal data only when it allows that.
package com.velvovik.sdk;

import java.util.Collections;
import java.util.List;

public final class ConsentSettings {
    /** null until the app hands on a choice. */
    public static volatile Boolean personalized;
    public static volatile List<String> networks = Collections.emptyList();

    private ConsentSettings() {
    }

    public static void set(boolean personalized, List<String> networks) {
        ConsentSettings.networks = Collections.unmodifiableList(networks);
        ConsentSettings.personalized = personalized;
    }

    public static boolean allowsPersonalAds() {
        return Boolean.TRUE.equals(personalized);
    }
}
