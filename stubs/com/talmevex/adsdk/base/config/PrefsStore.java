package com.talmevex.adsdk.base.config;

/** Stand-in for the in-tree ad SDK's creative download settings (the rest of the SDK is not served): how many videos and images are kept and for how long, as the global config sets them. */
public final class PrefsStore {
    public int maxVideo = 20;
    public long videoExpire = 259200000L;
    public int maxImg = 20;
    public long imgExpire = 259200000L;

    public static final class InstanceHolder {
        private static final PrefsStore INSTANCE = new PrefsStore();

        public static PrefsStore get() {
            return INSTANCE;
        }
    }
}
