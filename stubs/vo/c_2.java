package vo;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.core6.MultiHolder, not rebuilt): a lazily made dependency (get). */
public interface c_2 {
    Object get();
}
