package com.talmevex.adsdk.base.image;

import android.content.Context;

/** Stand-in for the in-tree ad SDK's video preloader (the rest of the SDK is not served): one per process, keeping the app context. */
public final class VideoPreloader {
    public Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public static final class VideoPreloaderHolder {
        private static final VideoPreloader INSTANCE = new VideoPreloader();

        public static VideoPreloader getInstance() {
            return INSTANCE;
        }
    }
}
