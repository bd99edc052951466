package app.naming;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): something with a name. */
public interface NameSource {
    String name();
}
