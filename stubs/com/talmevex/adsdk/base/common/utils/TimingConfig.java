package com.talmevex.adsdk.base.common.utils;

import java.util.concurrent.TimeUnit;

/** Stand-in for the in-tree ad SDK's timing settings (the rest of the SDK is not served): a stored advertising id is read again after one unit; an impression needs the ad seen 1 s (a video 2 s). */
public final class TimingConfig {
    public static final TimeUnit EXPIRE_UNIT = TimeUnit.DAYS;

    public static final TimingConfig instance = new TimingConfig();

    private TimingConfig() {
    }

    /** The minimum visible time (milliseconds) of an impression: kind 2 is a video. */
    public long getDuration(int kind) {
        return kind == 2 ? 2000L : 1000L;
    }
}
