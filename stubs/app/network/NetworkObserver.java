package app.network;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): whether the device is online, until shut down. */
public interface NetworkObserver {
    boolean isOnline();

    void shutdown();
}
