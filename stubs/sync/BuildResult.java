package sync;

/** Stand-in for a library callback type under a name no jar has (not served, not rebuilt): only the type its implementor names. */
public interface BuildResult {
}
