package app.config;

/** The app's remote settings: the active remote config values. */
public final class RemoteSettings {
    private static final RemoteSettings INSTANCE = new RemoteSettings();

    public static RemoteSettings getInstance() {
        return INSTANCE;
    }

    /** The active value of key, or null when the remote config has none. */
    public String getValue(String key) {
        oo.c_2.Value value = oo.c_2.c().f(key);
        return value.j() == 0 ? null : value.value;
    }
}
