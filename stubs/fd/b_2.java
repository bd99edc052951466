package fd;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.core6.MultiHolder, not rebuilt): a bitmap pool. */
public class b_2 {
}
