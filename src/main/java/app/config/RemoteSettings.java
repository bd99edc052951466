package app.config;

/** The app's remote settings: the remote config whose activated values the app reads. */
public final class RemoteSettings {
    private RemoteSettings() {
    }

    public static oo.RemoteConfig getInstance() {
        return oo.c_2.c();
    }
}
