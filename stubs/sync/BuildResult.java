package sync;

/**
 * Stand-in for a library callback type under a name no jar has (not served, not rebuilt): the realtime database's
 * listener of a changed App Check token (library.version.MultiHolder refreshes the connection's token with it).
 */
public interface BuildResult {
    void onTokenChanged(String token);
}
