package app.player;

import datasource.DataSourceFactory;

/** Stand-in for the media player's factory loader under the name the tree uses (not in the tree): a media source factory class made over a data source factory. */
public final class PatternHolder {
    private PatternHolder() {
    }

    public static Object create(Class<?> type, DataSourceFactory options) {
        try {
            return type.getConstructor(DataSourceFactory.class).newInstance(options);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
