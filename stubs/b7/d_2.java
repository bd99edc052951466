package b7;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.core6.MultiHolder, not rebuilt): a decoded subtitle. */
public interface d_2 {
}
