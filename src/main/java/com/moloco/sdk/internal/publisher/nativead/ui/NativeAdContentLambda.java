package com.moloco.sdk.internal.publisher.nativead.ui;

import com.talderex.buildingsformcpe.R;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderContext;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.AdClickHandlers;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ContentSlotLambda;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.SlotHolder;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ButtonStyler;

import ct.Unit;

import n0.Composer;

import st.Function0;
import st.Function2;

import v0.ComposableLambdaImpl;

import z0.Modifier;

/**
 * Draws the VAST player for adState.controller, sending taps to onTap and using the default
 * playback controls as the controls slot.
 */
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
        // Same skip rule as the other two-argument bodies: bit 0 clear and bit 1 set.
        if ((changed & 3) == 2 && composer.A()) {
            com.talderex.buildingsformcpe.R();

            return Unit.INSTANCE;
        }

        VastAdController controller = adState.controller;
        long backgroundColor = g1.r_2.b;
        Function0 callback;
        // The same onTap goes to all three handler slots, so each of them triggers the one
        // callback.
        AdClickHandlers clickHandlers = new AdClickHandlers(callback = onTap, callback, callback);
        composer.X(-1062465295);
        long tintColor = g1.r_2.d;
        ComposableLambdaImpl muteButton = ButtonStyler.muteButton(0L, 0L, 0L, z0.b_2.c, null, tintColor,
                wl.b_2.i0(R.drawable.moloco_twotone_volume_off_24, composer),
                wl.b_2.i0(R.drawable.moloco_twotone_volume_up_24, composer), composer, 559);
        composer.r(false);

        // defaultComposable is the playback controls lambda, so this slot renders
        // PlaybackControlsContent.
        ComposableLambdaImpl controls = DefaultUiComposables.defaultComposable;
        int stable = SlotHolder.stable;
        composer.X(718660168);
        ComposableLambdaImpl controlsSlot = v0.ComposableLambdaKt.b(composer, 1901828083, new ContentSlotLambda(controls));
        composer.r(false);

        ButtonStyler.vastPlayer(controller, modifier, backgroundColor, muteButton, null, null, null, null, clickHandlers, null, null, controlsSlot, vastAd, false, composer, 818110848, 9280);

        return Unit.INSTANCE;
    }
}
