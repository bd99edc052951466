/*
 * Delivers a successful load. It removes the running entry for the request id and builds a
 * LoadContext from the ad config, slot, app context and display context, with the device info as
 * session. It then passes that context to the listener and starts the next queued load.
 */
package com.talmevex.adsdk.engine;

import com.talmevex.adsdk.api.base.AdSlot;
import com.talmevex.adsdk.engine.AdEngine.PendingLoad;
import com.talmevex.adsdk.engine.load.LoadContext;
import com.talmevex.adsdk.inner.config.AdConfig;
import com.talmevex.adsdk.inner.ad.NetworkAdLoader;

final class LoadSuccessTask implements Runnable {
    final AdEngine engine;
    final int requestId;
    final AdConfig config;
    final AdSlot slot;

    public LoadSuccessTask(AdEngine engine, int requestId, AdConfig config, AdSlot slot) {
        this.engine = engine;
        this.requestId = requestId;
        this.config = config;
        this.slot = slot;
    }

    @Override
    public final void run() {
        final PendingLoad<NetworkAdLoader> task = engine.loadingTasks.get(requestId);
        // For an unknown id nothing is built or delivered, but the next load still starts.
        if (task != null) {
            engine.loadingTasks.remove(requestId);
            LoadContext.Builder builder = new LoadContext.Builder(config, slot, engine.context, engine.getDisplayContext());
            builder.session = engine.deviceInfo;
            final LoadContext context = new LoadContext(builder.config, builder.adData, builder.appContext, builder.hostContext, (byte) 0);
            // The LoadContext constructor takes no session, so the session is copied from the
            // builder afterwards.
            context.session = builder.session;
            task.loader.onLoadSuccess(requestId, slot, context);
        }
        engine.startNextLoad();
    }
}
