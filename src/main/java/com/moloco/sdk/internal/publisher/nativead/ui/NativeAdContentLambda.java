/*
 * Composable body that calls ButtonStyler.vastPlayer for a native ad. It takes the controller from
 * NativeAdUiState, builds click handlers, a mute button and a controls slot, and passes them on
 * together with the modifier and the AdRenderContext. NativeAdOverlayLambda builds one whenever it
 * composes, and the controls come from DefaultUiComposables, which lead to
 * PlaybackControlsContent.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import com.talderex.buildingsformcpe.R;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderContext;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.AdClickHandlers;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ContentSlotLambda;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.SlotHolder;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ButtonStyler;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Modifier;

public final class NativeAdContentLambda implements Function2 {
    public final NativeAdUiState adState;
    public final Function0 onTap;
    public final Modifier modifier;
    public final AdRenderContext vastAd;

    public NativeAdContentLambda(NativeAdUiState adState, Function0 onTap, Modifier modifier, AdRenderContext vastAd) {
        this.adState = adState;
        this.onTap = onTap;
        this.modifier = modifier;
        this.vastAd = vastAd;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        int changed = ((Number) arg1).intValue();
        // Skips only when the caller flagged no change ((changed & 3) == 2) and the composer is
        // skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();

            return Unit.INSTANCE;
        }

        VastAdController controller = adState.controller;
        long backgroundColor = g1.r_2.b;
        Function0 callback;
        // The one onTap callback fills all three AdClickHandlers slots, so each of those clicks
        // runs the same action.
        AdClickHandlers clickHandlers = new AdClickHandlers(callback = onTap, callback, callback);
        // Replace group -1062465295 scopes the two painterResource calls for the mute button; the
        // volume-off drawable is passed before the volume-up one.
        composer.startReplaceGroup(-1062465295);
        long tintColor = g1.r_2.d;
        ComposableLambda muteButton = ButtonStyler.muteButton(0L, 0L, 0L, z0.b_2.c, null, tintColor,
                androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.moloco_twotone_volume_off_24, composer, 0),
                androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.moloco_twotone_volume_up_24, composer, 0), composer, 559);
        composer.endReplaceGroup();

        // The player's controls slot wraps DefaultUiComposables.defaultComposable in a
        // ContentSlotLambda under a tracked composable lambda, inside replace group 718660168.
        ComposableLambda controls = DefaultUiComposables.defaultComposable;
        int stable = SlotHolder.stable;
        composer.startReplaceGroup(718660168);
        ComposableLambda controlsSlot = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 1901828083, true, new ContentSlotLambda(controls));
        composer.endReplaceGroup();

        // Positional call: controller, modifier, background color, mute button, click handlers,
        // controls slot and vastAd fill their slots, the rest get null or false, and 818110848 and
        // 9280 are passed as given.
        ButtonStyler.vastPlayer(controller, modifier, backgroundColor, muteButton, null, null, null, null, clickHandlers, null, null, controlsSlot, vastAd, false, composer, 818110848, 9280);

        return Unit.INSTANCE;
    }
}
