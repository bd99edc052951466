package app.dispatch5;

import app.dispatch2.IndexedSupplier;

import lazy.LazyValues;

public final class SdkInitializer {

    static {
        // Memoizes the supplier once, when the class is first initialized.
        LazyValues.memoize(new IndexedSupplier(2));
    }
}
