package app.settings;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): the environment a client runs in. */
public enum Environment {
    DEFAULT
}
