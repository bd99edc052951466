package com.cleversolutions.adapters;

/** Stand-in for the mediation SDK's Audience Network adapter settings (not served; the ad networks are not rebuilt): the data processing options last handed to it. */
public final class AudienceNetworkSettings {
    public static String[] options = new String[0];
    public static int country;
    public static int state;

    private AudienceNetworkSettings() {
    }

    public static void setDataProcessingOptions(String[] options, int country, int state) {
        AudienceNetworkSettings.options = options;
        AudienceNetworkSettings.country = country;
        AudienceNetworkSettings.state = state;
    }
}
