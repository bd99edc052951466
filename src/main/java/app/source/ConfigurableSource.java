package app.source;

/**
 * Adds no members to BaseSource.
 */
public interface ConfigurableSource extends BaseSource {
}
