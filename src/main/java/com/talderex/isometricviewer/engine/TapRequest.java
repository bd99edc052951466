/*
 * Immutable tap request identified only by its timestamp; two requests with the same timestamp are
 * equal.
 */
package com.talderex.isometricviewer.engine;

/** A tap request, stamped with its time. */
public final class TapRequest {
    public final long timestamp;

    public TapRequest(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TapRequest)) return false;
        TapRequest that = (TapRequest) o;
        // Equality uses the timestamp alone, so distinct taps stamped with the same long value are
        // equal.
        return timestamp == that.timestamp;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(timestamp);
    }

    @Override
    public String toString() {
        return "TapRequest(timestamp=" + timestamp + ")";
    }
}
