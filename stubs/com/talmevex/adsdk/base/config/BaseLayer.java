package com.talmevex.adsdk.base.config;

/** Stand-in for the in-tree ad SDK's thread settings (the rest of the SDK is not served): how many loads, downloads and reports may run at once, as the global config sets them. */
public final class BaseLayer {
    public int adWrapThreads = 20;
    public int downloadThreads = 20;
    public int appsetMetricThreads = 20;
    public int eventTrackThreads = 20;

    public static final class InstanceHolder {
        private static final BaseLayer INSTANCE = new BaseLayer();

        public static BaseLayer get() {
            return INSTANCE;
        }
    }
}
