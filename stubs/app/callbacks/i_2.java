package app.callbacks;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.dispatch7.ActionRunnable, not rebuilt): a pending step, O runs it. */
public interface i_2 {
    void O();
}
