/*
 * Supplies objects on demand by calling PatternHolder.create with the stored type and options;
 * each get makes a new call, and every variant value, including 0 and 1, reaches that same call.
 */
package app.player;

public final class ClassProvider implements supply.SourceSupplier {
    public final int variant;
    public final Class type;
    public final datasource.DataSourceFactory options;

    public ClassProvider(Class type, datasource.DataSourceFactory options, int variant) {
        this.variant = variant;
        this.type = type;
        this.options = options;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0: {
                return PatternHolder.create(type, options);
            }
            case 1: {
                return PatternHolder.create(type, options);
            }
            default: {
                return PatternHolder.create(type, options);
            }
        }
    }
}
