package app.dispatch2;

import com.google.common.base.Supplier;

/** Stand-in for a shrunk supplier that serves several values by kind (not in the tree). The kinds' values live outside the tree, so get refuses rather than invent one. */
public final class IndexedSupplier implements Supplier {
    public final int kind;

    public IndexedSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        throw new IllegalStateException("value of kind " + kind + " is not in this build");
    }
}
