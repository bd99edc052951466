/*
 * Creates once, when the class initializes, an untracked composable lambda keyed 1019496058 whose
 * body is the PlaybackControlsContent singleton.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

public abstract class NativeAdComposables {
    public static final androidx.compose.runtime.internal.ComposableLambda playbackControlsLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1019496058, false, PlaybackControlsContent.INSTANCE);
}
