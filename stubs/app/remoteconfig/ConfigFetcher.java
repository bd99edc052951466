package app.remoteconfig;

/** Stand-in for a remote settings library internal under a name no jar has (not served, not rebuilt): the settings fetcher. */
public class ConfigFetcher {
}
