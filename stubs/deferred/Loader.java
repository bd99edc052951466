package deferred;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a deferred load step. */
public interface Loader {
    Object execute();
}
