package com.talmevex.adsdk.base.image;

import android.content.Context;

/** Stand-in for the in-tree ad SDK's preload manager (the rest of the SDK is not served): one per process, keeping the app context. */
public final class PreloadManager {
    public Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public static final class PreloadManagerHolder {
        private static final PreloadManager INSTANCE = new PreloadManager();

        public static PreloadManager getInstance() {
            return INSTANCE;
        }
    }
}
