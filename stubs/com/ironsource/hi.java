package com.ironsource;

import com.dravivan.sdk.video.view.ExoVideoView;

import java.util.concurrent.Callable;

/** Stand-in for an ad SDK's merged task under a shrunk name no jar has: kind 5 reads a video player's cached percentage (off the main thread). */
public final class hi implements Callable<Float> {
    public final ExoVideoView player;
    public final int kind;

    public hi(ExoVideoView player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public Float call() {
        return player.getCachePercent();
    }
}
