package com.talmevex.adsdk.api.adview;

/** Stand-in for the in-tree ad SDK's video controller of a native ad (the rest of the SDK is not served): the callbacks set on it, kept. */
public class VideoController {
    public Object videoLifeCallback;
    public Object loadHTMLCallback;
    public Object progressChangeListener;

    public boolean muted;

    public void mute(boolean muted) {
        this.muted = muted;
    }

    public void setVideoLifeCallback(Object callback) {
        videoLifeCallback = callback;
    }

    public void setLoadHTMLCallback(Object callback) {
        loadHTMLCallback = callback;
    }

    public void setProgressChangeListener(Object listener) {
        progressChangeListener = listener;
    }
}
