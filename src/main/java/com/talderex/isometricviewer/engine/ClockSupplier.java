/*
 * LongSupplier whose kind picks a time source: kind 1 gives a millisecond reading from
 * System.nanoTime, and every other kind returns 0.
 */
package com.talderex.isometricviewer.engine;

import java.util.function.LongSupplier;

public final class ClockSupplier implements LongSupplier {
    public final int kind;

    public ClockSupplier(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.LongSupplier
    public final long getAsLong() {
        switch (this.kind) {
            case 0:
                return 0L;
            case 1:
                // Integer division truncates, so 2,500,999 ns gives 2 ms. nanoTime has no fixed
                // origin, so only differences between readings are meaningful.
                return System.nanoTime() / 1000000L;
            default:
                return 0L;
        }
    }
}
