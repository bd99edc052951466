package config;

/** Stand-in for a library's default configuration object (not in the tree) that app.defaults.Defaults makes once. */
public class Config {
    public Config() {}
}
