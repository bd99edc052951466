package com.moloco.sdk.internal.publisher.nativead.ui;

public abstract class NativeAdComposables {
    /**
     * Built once at class load, so every user shares this single lambda instance.
     */
    public static final v0.ComposableLambdaImpl playbackControlsLambda = new v0.ComposableLambdaImpl(1019496058, false, PlaybackControlsContent.INSTANCE);
}
