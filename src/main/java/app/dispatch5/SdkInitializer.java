/*
 * Holds no state; loading the class wraps an IndexedSupplier in a Guava memoizing supplier.
 */
package app.dispatch5;

import app.dispatch2.IndexedSupplier;

import com.google.common.base.Suppliers;

public final class SdkInitializer {

    static {
        Suppliers.memoize(new IndexedSupplier(2));
    }
}
