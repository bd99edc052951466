package com.talmevex.adsdk.inner.media;

/** Stand-in for the in-tree ad SDK's creative download handler (the rest of the SDK is not served): the cache it works for. */
public final class MediaHandler {
    public final MediaManager manager;

    public MediaHandler(MediaManager manager) {
        this.manager = manager;
    }
}
