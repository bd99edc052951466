package app.model;

/** Stand-in for the measurement library's app metadata (not in the tree): the app id it is for. */
public final class AppMetadata {
    public final String appId;

    public AppMetadata(String appId) {
        this.appId = appId;
    }
}
