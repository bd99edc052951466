package data;

/** Stand-in for an injected module under a renamed name (not served under this name): the source it is made around. */
public class DataModule {
    public final DataSource source;

    public DataModule(DataSource source) {
        this.source = source;
    }
}
