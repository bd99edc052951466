/*
 * Handles a failed NetworkAdLoader result on queue 3: it removes the running entry for the request
 * id, passes the error to that load's listener, then starts the next queued load.
 */
package com.talmevex.adsdk.engine;

import com.talmevex.adsdk.api.base.AdSlot;
import com.talmevex.adsdk.engine.AdEngine.PendingLoad;
import com.talmevex.adsdk.inner.ad.NetworkAdLoader;

final class LoadErrorTask implements Runnable {
    final AdEngine engine;
    final int requestId;
    final int errorCode;
    final String message;
    final AdSlot slot;

    public LoadErrorTask(AdEngine engine, int requestId, int errorCode, String message, AdSlot slot) {
        this.engine = engine;
        this.requestId = requestId;
        this.errorCode = errorCode;
        this.message = message;
        this.slot = slot;
    }

    @Override
    public final void run() {
        final PendingLoad<NetworkAdLoader> task = engine.loadingTasks.get(requestId);
        // An unknown id skips the listener, but startNextLoad still runs.
        if (task != null) {
            // The entry is removed before the callback so the freed slot is already counted when
            // startNextLoad runs.
            engine.loadingTasks.remove(requestId);
            task.loader.onLoadError(requestId, errorCode, message, slot);
        }
        engine.startNextLoad();
    }
}
