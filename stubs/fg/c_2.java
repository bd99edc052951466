package fg;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.dispatch7.ActionRunnable, not rebuilt): a receiver of one value (e). */
public interface c_2 {
    void e(Object value);
}
