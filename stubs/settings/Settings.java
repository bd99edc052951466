package settings;

/** Stand-in for the in-tree mediation SDK's global settings (its file is missing; the SDK is not rebuilt): the members called. */
public final class Settings {
    public static final Settings instance = new Settings();

    /** Whether a failed rewarded load may be filled with an interstitial when the remote settings say nothing. */
    public boolean extraFillDefault;

    /** The hashed ids of the publisher's test devices (the consent platform's debug settings). */
    public final java.util.List<String> testDeviceIds = new java.util.ArrayList<>();

    /** The consent the publisher set in code, which the consent dialog does not ask again; null when unset. */
    public volatile Boolean consentOverride;

    /** The publisher's keywords for the bidders' app object; none in this app. */
    public volatile java.util.List<String> keywords;

    /** The geography the consent dialogs assume when debugging one (1: the EEA). */
    public volatile int debugGeography = 1;
}
