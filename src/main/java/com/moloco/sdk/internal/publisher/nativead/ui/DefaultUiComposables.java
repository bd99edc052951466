/*
 * Re-exports NativeAdComposables.playbackControlsLambda as defaultComposable, the controls that
 * NativeAdContentLambda hands to the player.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

public abstract class DefaultUiComposables {
    public static final androidx.compose.runtime.internal.ComposableLambda defaultComposable =
            NativeAdComposables.playbackControlsLambda;
}
