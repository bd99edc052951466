package appcheck;

/** Stand-in for Firebase App Check's internal token provider type under the name the tree uses (not served): only the type its callers cast to. */
public interface TokenProvider {
}
