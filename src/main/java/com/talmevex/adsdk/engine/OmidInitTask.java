/*
 * Initialises the OMID manager with the engine's context and device info, then activates it;
 * InitTask runs it through TaskExecutor.execute.
 */
package com.talmevex.adsdk.engine;

import com.talmevex.adsdk.base.omsdk.OmidManager;

final class OmidInitTask implements Runnable {
    final AdEngine engine;

    public OmidInitTask(AdEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void run() {
        final AdEngine engine = this.engine;
        OmidManager.init(engine.context, engine.deviceInfo);
        OmidManager.getInstance().activate();
    }
}
