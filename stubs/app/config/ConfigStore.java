package app.config;

/** Stand-in for the remote settings library's config cache (not in the tree): the config it holds now. */
public final class ConfigStore {
    private volatile ConfigSnapshot current;

    public ConfigSnapshot current() {
        return current;
    }

    public void put(ConfigSnapshot snapshot) {
        current = snapshot;
    }
}
