package com.talmevex.adsdk.inner.ad;

import com.talmevex.adsdk.api.base.AdSlot;
import com.talmevex.adsdk.base.common.device.NetworkUtils;
import com.talmevex.adsdk.base.network.NetworkErrors;
import com.talmevex.adsdk.engine.core.EngineCallback;
import com.talmevex.adsdk.engine.core.EngineTask;
import com.talmevex.adsdk.inner.DeviceInfo;
import com.talmevex.adsdk.inner.config.AdConfig;
import com.talmevex.adsdk.inner.config.ConfigManager;

/**
 * Stand-in for the in-tree ad SDK's ad request of one slot (the ad server is a service, not rebuilt): while the
 * device is online the slot is served a plain placeholder ad, else the load fails with "no connection".
 */
public final class NetworkAdLoader extends EngineTask {
    private final ConfigManager configManager;
    private final DeviceInfo deviceInfo;
    private final AdSlot slot;
    private final EngineCallback callback;

    public NetworkAdLoader(ConfigManager configManager, DeviceInfo deviceInfo, AdSlot slot, EngineCallback callback) {
        this.configManager = configManager;
        this.deviceInfo = deviceInfo;
        this.slot = slot;
        this.callback = callback;
    }

    @Override
    public void load() {
        if (!NetworkUtils.isNetworkAvailable(deviceInfo.context)) {
            callback.onLoadError(getRequestId(), NetworkErrors.NO_CONNECTION, "no connection", slot);
            return;
        }
        AdConfig ad = AdConfig.placeholder(slot.placementId, configManager.getCountry());
        callback.onLoadSuccess(getRequestId(), slot, ad);
    }
}
