/*
 * Job state meaning nothing to show. Every Idle equals every other Idle whatever its token, and
 * all of them share one constant hash.
 */
package com.talderex.isometricviewer.addon;

public final class Idle extends JobState {
    /**
     * Uses token 0, which nextJobId never issues.
     */
    public static final Idle IDLE = new Idle(0L);

    public Idle(final long token) {
        super(token);
    }

    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof Idle)) return false;
        return true;
    }

    public final int hashCode() {
        return -1060893748;
    }

    public final String toString() {
        return "Idle";
    }
}
