/*
 * Implements yp1 with no state and no methods of its own.
 */
package app.dispatch6;

import yads.yp1;

public final class EmptyYp1Impl implements yp1 {
    public EmptyYp1Impl() {
    }
}
