/*
 * Immutable pair of an action string and a Dimension. The action is compared by value and the
 * dimension by reference.
 */
package com.talderex.isometricviewer.engine;

public final class PendingSelection {

    public final String action;

    public final Dimension dimension;

    public PendingSelection(String action, Dimension dimension) {
        this.action = action;
        this.dimension = dimension;
    }

    /**
     * Both fields must be non-null here, because action.equals is called directly and dimension is
     * compared with ==.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof PendingSelection) {
            PendingSelection p = (PendingSelection) o;
            if (action.equals(p.action) && dimension == p.dimension) {
                return true;
            }
        }
        return false;
    }

    /**
     * Agrees with equals: the action hash times 31 plus the dimension hash, with both fields
     * required to be non-null.
     */
    @Override
    public final int hashCode() {
        return dimension.hashCode() + action.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "PendingSelection(action=" + action + ", dimension=" + dimension + ')';
    }
}
