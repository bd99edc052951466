package suppliers;

import supply.SourceSupplier;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): supplies the progressive media source factory over a data source factory, which the stand-in does not rebuild (none). */
public class BoundSupplier implements SourceSupplier {
    public final int kind;
    public final Object owner;
    public final Object dataSourceFactory;

    public BoundSupplier(int kind, Object owner, Object dataSourceFactory) {
        this.kind = kind;
        this.owner = owner;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public Object get() {
        return null;
    }
}
