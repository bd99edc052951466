package app.action;

/** Stand-in for a Play services / Firebase Auth parcelable under a name no jar has (not served, not rebuilt): the values the merged auth.ParcelCreator reads (kind 23). */
public final class Feature {
    public final int oldVersion;
    public final long version;
    public final String name;
    public final boolean fullySupported;

    public Feature(int oldVersion, long version, String name, boolean fullySupported) {
        this.oldVersion = oldVersion;
        this.version = version;
        this.name = name;
        this.fullySupported = fullySupported;
    }
}
