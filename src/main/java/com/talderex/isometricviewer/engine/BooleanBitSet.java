/*
 * Adapts a BitSet to IndexPredicate: get(i) is true only when bit i is set.
 */
package com.talderex.isometricviewer.engine;

import java.util.BitSet;

public final class BooleanBitSet implements IndexPredicate {
    public final BitSet bits;

    public BooleanBitSet(int size) {
        this.bits = new BitSet(size);
    }

    @Override
    public boolean get(int i) {
        return this.bits.get(i);
    }
}
