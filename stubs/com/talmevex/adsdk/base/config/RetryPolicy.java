package com.talmevex.adsdk.base.config;

/** Stand-in for the in-tree ad SDK's event report settings (the rest of the SDK is not served): how long and how often a failed report is sent again, as the global config sets them. */
public final class RetryPolicy {
    public long eventExpireMs = 3600000L;
    public int eventRetry = 1;

    public static final class InstanceHolder {
        private static final RetryPolicy INSTANCE = new RetryPolicy();

        public static RetryPolicy get() {
            return INSTANCE;
        }
    }
}
