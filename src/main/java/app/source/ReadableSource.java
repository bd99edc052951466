package app.source;

/**
 * Adds no members to ReadOnlyMap.
 */
public interface ReadableSource extends ReadOnlyMap {
}
