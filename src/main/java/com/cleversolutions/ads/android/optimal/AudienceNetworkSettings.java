package com.cleversolutions.ads.android.optimal;

import androidx.annotation.Keep;

/**
 * Kept so code shrinking never removes or renames these static entry points.
 */
@Keep
public class AudienceNetworkSettings {

    public static void setDataProcessingOptions(String[] options) {
        throw null;
    }

    /**
     * Country and state codes pass through unchanged.
     */
    public static void setDataProcessingOptions(String[] options, int country, int state) {
        // Delegates to the adapter-side settings class of the same name
        com.cleversolutions.adapters.AudienceNetworkSettings.setDataProcessingOptions(options, country, state);
    }
}
