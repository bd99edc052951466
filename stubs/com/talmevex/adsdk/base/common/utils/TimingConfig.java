package com.talmevex.adsdk.base.common.utils;

import java.util.concurrent.TimeUnit;

/** Stand-in for the in-tree ad SDK's timing settings (the rest of the SDK is not served): a stored advertising id is read again after one unit. */
public final class TimingConfig {
    public static final TimeUnit EXPIRE_UNIT = TimeUnit.DAYS;

    private TimingConfig() {
    }
}
