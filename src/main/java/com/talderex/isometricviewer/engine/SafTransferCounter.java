package com.talderex.isometricviewer.engine;

import java.io.InterruptedIOException;

public final class SafTransferCounter {
    public long bytesRead;
    public long countedReads;
    public boolean cancelled;
    public boolean released;
    public final ClockSupplier clock = new ClockSupplier(1);
    public long lastTick = clock.getAsLong();

    /**
     * Cancellation is checked first, so once cancelled neither lastTick nor the totals change.
     */
    public final synchronized void recordRead(long bytes, boolean observed) {
        throwIfCancelled();
        lastTick = clock.getAsLong();
        bytesRead += bytes;
        if (observed) countedReads++;
    }

    public final synchronized void throwIfCancelled() {
        // Thrown through rethrow, so callers without a throws clause still propagate the
        // InterruptedIOException.
        if (cancelled && !released) throw rethrow(new InterruptedIOException("saf_preparation_cancelled"));
    }

    /**
     * The transfer is done and verified: a cancel that comes after it no longer fails it.
     */
    public final synchronized void release() {
        released = true;
    }

    /**
     * True once at least millis clock units have passed since the last read or since construction.
     */
    public final synchronized boolean isIdleFor(long millis) { return clock.getAsLong() - lastTick >= millis; }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
