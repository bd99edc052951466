/*
 * Produces a value on demand; StoredItem uses it to fill its payload lazily.
 */
package cb;

public interface ValueSupplier {
    Object getValue();
}
