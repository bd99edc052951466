package app.source;

/** Stand-in for the immutable collections library's persistent map marker under this name (no jar has it); no member is called. */
public interface ReadOnlyMap {
}
