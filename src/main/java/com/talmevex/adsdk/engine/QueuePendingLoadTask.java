/*
 * Appends one pending load to the engine's FIFO queue and tries to start it at once; if every slot
 * is busy, it waits until a finishing load calls startNextLoad.
 */
package com.talmevex.adsdk.engine;

import com.talmevex.adsdk.api.base.AdSlot;
import com.talmevex.adsdk.engine.AdEngine.PendingLoad;

final class QueuePendingLoadTask implements Runnable {
    final AdEngine engine;
    final PendingLoad<? extends AdSlot> pending;

    public QueuePendingLoadTask(AdEngine engine, PendingLoad<? extends AdSlot> pending) {
        this.engine = engine;
        this.pending = pending;
    }

    @Override
    public final void run() {
        engine.pendingLoads.offer(pending);
        engine.startNextLoad();
    }
}
