package app.callback;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public interface Callback2 {
    void c(app.image.ImageRequest imageRequest, int status);

    void release();
}
