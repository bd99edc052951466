package com.talmevex.adsdk.base.download;

import android.content.Context;

import com.talmevex.adsdk.base.config.PrefsStore;
import com.talmevex.adsdk.inner.media.MediaManager;

/** Stand-in for the in-tree ad SDK's creative downloader (the rest of the SDK is not served): its context, download settings and cache. */
public final class MediaDownloader {
    public final Context context;
    public final PrefsStore prefs;
    public final MediaManager manager;

    public MediaDownloader(Context context, PrefsStore prefs, MediaManager manager) {
        this.context = context;
        this.prefs = prefs;
        this.manager = manager;
    }
}
