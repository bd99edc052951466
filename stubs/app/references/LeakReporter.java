package app.references;

/** Stand-in for the image library's leak handler (not in the tree): a reference was finalized without being closed. */
public interface LeakReporter {
    void reportLeak(TrackedReference reference, Throwable stackTrace);
}
