package com.talmevex.adsdk.base.config;

/** Stand-in for the in-tree ad SDK's app-set id strategy settings (the rest of the SDK is not served): refresh interval, retries and retry interval, as the global config sets them. */
public final class AppSetStrategy {
    public int interval = 3600000;
    public int retry = 1;
    public int retryInterval = 60000;

    public static final class InstanceHolder {
        private static final AppSetStrategy INSTANCE = new AppSetStrategy();

        public static AppSetStrategy get() {
            return INSTANCE;
        }
    }
}
