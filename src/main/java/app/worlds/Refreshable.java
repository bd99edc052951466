package app.worlds;

/**
 * Single-method callback; each implementer decides what refresh means.
 */
public interface Refreshable {
    void refresh();
}
