package settings;

/** Stand-in for the in-tree mediation SDK's global settings (its file is missing; the SDK is not rebuilt): the members called. */
public final class Settings {
    public static final Settings instance = new Settings();

    /** Whether a failed rewarded load may be filled with an interstitial when the remote settings say nothing. */
    public boolean extraFillDefault;
}
