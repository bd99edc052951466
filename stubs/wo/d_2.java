package wo;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.core6.MultiHolder, not rebuilt): Firebase Sessions' settings fetcher. */
public class d_2 {
}
