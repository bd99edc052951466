package app.source;

/**
 * Adds no members to ReadOnlyMap.
 */
public interface WritableSource extends ReadOnlyMap {
}
