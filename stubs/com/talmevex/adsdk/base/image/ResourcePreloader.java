package com.talmevex.adsdk.base.image;

import com.talmevex.adsdk.base.config.PrefsStore;

/** Stand-in for the in-tree ad SDK's image preloader (the rest of the SDK is not served): keeps the download settings it is given. */
public final class ResourcePreloader {
    public static PrefsStore prefs;

    private ResourcePreloader() {
    }

    public static void init(PrefsStore settings) {
        prefs = settings;
    }
}
