/*
 * Creates threads in one of two modes, chosen by kind. Kind 0 reads prefix as an AtomicInteger
 * counter and payload as a ChunkedObject, wraps each runnable, and names the thread from
 * "ChunkMesh-" and the next counter value. Any other kind hands a String prefix, an
 * AtomicReference and the runnable to a helper.
 */
package com.talderex.isometricviewer.engine;

import java.io.Serializable;

/** Names threads created by thread-based executors. */
public final class NamedThreadFactory implements java.util.concurrent.ThreadFactory {
    public final int kind;

    /**
     * Holds an AtomicInteger or a String, depending on kind; newThread casts it, so a mismatched
     * pair throws ClassCastException.
     */
    public final Serializable prefix;
    public final Object payload;

    public NamedThreadFactory(int i, Serializable serializable, Object obj2) {
        this.kind = i;
        this.prefix = serializable;
        this.payload = obj2;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0: {
                java.util.concurrent.atomic.AtomicInteger atomicInteger = (java.util.concurrent.atomic.AtomicInteger) this.prefix;
                ChunkedObject chunkedObject = (ChunkedObject) this.payload;
                return new Thread(new com.velvovik.internal.content.screen.c_2(13, chunkedObject, runnable), androidx.fragment.app.p1_2.d(atomicInteger.incrementAndGet(), "ChunkMesh-"));
            }
            default: {
                return com.ironsource.environment.thread.b_2.a_2.b((String) this.prefix, (java.util.concurrent.atomic.AtomicReference) this.payload, runnable);
            }
        }
    }
}
