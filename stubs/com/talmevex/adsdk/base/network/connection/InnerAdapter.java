package com.talmevex.adsdk.base.network.connection;

import com.talmevex.adsdk.inner.DeviceInfo;

/** Stand-in for the in-tree ad SDK's request decorator (the rest of the SDK is not served): the device a request is made for. */
public final class InnerAdapter {
    public final DeviceInfo deviceInfo;

    public InnerAdapter(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
