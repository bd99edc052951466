package ee;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.dispatch7.ActionRunnable, not rebuilt): a pending step, g runs it. */
public interface h_2 {
    void g();
}
