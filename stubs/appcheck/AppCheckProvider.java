package appcheck;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): an App Check provider type. */
public interface AppCheckProvider {
}
