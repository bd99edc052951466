/*
 * Int operator that caps or floors its input at a fixed bound, with the mode deciding which.
 */
package com.talderex.isometricviewer.engine;

import java.util.function.IntUnaryOperator;

public final class ClampOperator implements IntUnaryOperator {
    public final int mode;
    public final int bound;

    public ClampOperator(int bound, int mode) {
        this.mode = mode;
        this.bound = bound;
    }

    @Override
    public final int applyAsInt(int input) {
        // Modes 0, 2 and 4 cap with min. Modes 1, 3 and 5, and any other value including
        // negatives, floor with max. With bound 10, mode 0 maps 15 to 10 and mode 1 maps 3 to 10.
        switch (this.mode) {
            case 0:
                return Math.min(input, this.bound);
            case 1:
                return Math.max(input, this.bound);
            case 2:
                return Math.min(input, this.bound);
            case 3:
                return Math.max(input, this.bound);
            case 4:
                return Math.min(input, this.bound);
            default:
                return Math.max(input, this.bound);
        }
    }
}
