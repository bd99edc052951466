package app.model;

/** Stand-in for the measurement library's flag (not in the tree): its current value. */
public interface ConfigSource {
    Object getValue();
}
