/*
 * Routes a LongConsumer value to one of two receivers chosen by kind: kind 0 forwards it to a
 * LongReceiver, and every other kind records it as a read on a SafTransferCounter.
 */
package com.talderex.isometricviewer.engine;

import app.core.LongReceiver;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.LongConsumer;

public final class LongConsumerAdapter implements LongConsumer {
    public final int kind;
    public final Object target;

    public LongConsumerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(long value) {
        switch (this.kind) {
            case 0:
                ((LongReceiver) this.target).onLong(value);
                return;
            default:
                SafTransferCounter counter = (SafTransferCounter) this.target;
                // LongConsumer.accept cannot declare checked exceptions, so any IOException from
                // this block is rethrown as an UncheckedIOException.
                try {
                    boolean client = false;
                    if (!client) {
                        counter.recordRead(value, client);
                        return;
                    }
                    throw (IOException) null;
                } catch (IOException ioException) {
                    throw new UncheckedIOException(ioException);
                }
        }
    }
}
