/*
 * Forwards byte counts to counter.openGuard.recordRead as a LongConsumer, whose accept cannot
 * declare checked exceptions, so a thrown IOException is wrapped in UncheckedIOException.
 */
package com.talderex.isometricviewer.engine;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.LongConsumer;

public final class ByteCountConsumer implements LongConsumer {
    public final int kind;
    public final SafFileOpener counter;

    public ByteCountConsumer(SafFileOpener counter, int kind) { this.kind = kind; this.counter = counter; }

    @Override public void accept(long delta) {
        switch (kind) {
            case 0:
                try { counter.openGuard.recordRead(delta, false); }
                catch (Exception e) {
                    // recordRead may throw an undeclared InterruptedIOException
                    if (e instanceof IOException) throw new UncheckedIOException((IOException) e);
                    // Any other exception is unchecked here and is rethrown unchanged.
                    throw e;
                }
                return;
            default:
                // Other kinds pass zero instead of delta, so they still call recordRead without
                // adding bytes.
                counter.openGuard.recordRead(0L, false);
        }
    }
}
