package com.velvovik.adapters.exchange.rendering.models;

/** Stand-in for the in-tree exchange SDK's video viewability tracker (its file is missing; no video is played): the sound state and the video's size. */
public class ViewabilityTracker {
    public boolean muted;
    public VideoDimensions videoDimensions;

    public void mute() {
        muted = true;
    }

    public void unmute() {
        muted = false;
    }

    public VideoDimensions getVideoDimensions() {
        return videoDimensions;
    }
}
