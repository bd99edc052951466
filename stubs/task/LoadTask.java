package task;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public interface LoadTask {
    void cancelLoad();

    void load() throws java.io.IOException;
}
