/*
 * Fetches config for one pending ad load, then queues the load. A deferred background fetch is
 * cancelled first, and fetchIfNeeded is called with a callback. On its result, the slot's LoadInfo
 * gets its priority and request time. The config availability check and the SDK enable check can
 * each fail the load through notifyLoadFailed after a non-real-request event; otherwise
 * QueuePendingLoadTask is posted to queue 3 to append the load and try to start it.
 */
package com.talmevex.adsdk.engine;

import com.talmevex.adsdk.api.base.AdError;
import com.talmevex.adsdk.api.base.AdSlot;
import com.talmevex.adsdk.base.common.thread.TaskExecutor;
import com.talmevex.adsdk.engine.AdEngine.PendingLoad;
import com.talmevex.adsdk.engine.load.LoadInfo;
import com.talmevex.adsdk.inner.config.ConfigFetcher;
import com.talmevex.adsdk.inner.config.ConfigManager;

public final class FetchAndLoadTask implements Runnable {
    final AdEngine engine;
    final PendingLoad<? extends AdSlot> pending;

    public FetchAndLoadTask(AdEngine engine, PendingLoad<? extends AdSlot> pending) {
        this.engine = engine;
        this.pending = pending;
    }

    @Override
    public final void run() {
        // A waiting or paused DeferredLoad is cancelled for good; one that is still IDLE is not
        // affected and can be scheduled later.
        engine.deferredLoad.cancelSchedule();
        engine.adFetcher.fetchIfNeeded(new ConfigFetcher.ResultCallback() {
            @Override
            public final void onResult(int priority) {
                final LoadInfo info = pending.slot.loadInfo;
                // Both are set only while the request time is still 0, so the first fetch result
                // for a slot wins.
                if (info.requestTime == 0) {
                    info.priority = priority;
                    info.requestTime = System.currentTimeMillis();
                }
                final AdEngine engine = FetchAndLoadTask.this.engine;
                final PendingLoad<? extends AdSlot> load = pending;
                // Availability is checked before the enable flag; each failure sends the same code
                // in the event and to the listener.
                if (!ConfigManager.isAvailable()) {
                    AdEngine.reportLoadEvent(load.slot, false, ConfigManager.getErrorCode());
                    engine.notifyLoadFailed(load, ConfigManager.getErrorCode(), ConfigManager.getErrorMessage());
                    return;
                }
                // 检查 SDK 启用状态
                if (!engine.sdkConfig.isEnabled()) {
                    AdEngine.reportLoadEvent(load.slot, false, 705);
                    engine.notifyLoadFailed(load, 705, AdError.getMessage(705));
                    return;
                }
                TaskExecutor.post(3, new QueuePendingLoadTask(engine, load));
            }
        }, 1);
    }
}
