package com.talmevex.adsdk.inner.media;

import android.content.Context;

import com.talmevex.adsdk.base.config.PrefsStore;
import com.talmevex.adsdk.base.download.MediaDownloader;

import java.io.File;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the in-tree ad SDK's creative cache (the rest of the SDK is not served): its settings, downloader,
 * handler and queues as the init task sets them; initialize makes the cache folder.
 */
public final class MediaManager {
    private static final MediaManager INSTANCE = new MediaManager();
    public Context context;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public PrefsStore prefs;
    public MediaDownloader downloader;
    public MediaHandler handler;
    public List<Object> pendingDownloads;
    public List<Object> retryQueue;
    public Hashtable<String, Object> taskMap;
    public File cacheDir;

    private MediaManager() {
    }

    public static MediaManager getInstance() {
        return INSTANCE;
    }

    public void initialize() {
        cacheDir = new File(context.getCacheDir(), "adsdk_media");
        cacheDir.mkdirs();
    }
}
