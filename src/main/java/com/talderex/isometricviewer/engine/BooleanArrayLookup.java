/*
 * Adapts a boolean array to IndexPredicate; an index outside the array throws
 * ArrayIndexOutOfBoundsException.
 */
package com.talderex.isometricviewer.engine;

public final class BooleanArrayLookup implements IndexPredicate {
    public final boolean[] values;

    public BooleanArrayLookup(boolean[] values) { this.values = values; }

    @Override public boolean get(int index) { return values[index]; }
}
