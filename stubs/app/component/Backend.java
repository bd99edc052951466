package app.component;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a transport back end. */
public interface Backend {
}
