package app.support;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a component marker type. */
public interface Component {
}
