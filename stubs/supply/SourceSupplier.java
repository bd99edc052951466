package supply;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a supplier of a media source factory. */
public interface SourceSupplier {
    Object get();
}
