package com.talmevex.adsdk.base.common.huawei;

import android.content.Context;

import com.talmevex.adsdk.base.common.AdvertisingInfo;

/** Stand-in for the in-tree ad SDK's Huawei advertising id reader (Huawei's identifier service is not served): no id can be read, so it is empty. */
public final class HuaweiAdInfoLoader {
    private HuaweiAdInfoLoader() {
    }

    public static AdvertisingInfo load(Context context) {
        return new AdvertisingInfo("", "");
    }
}
