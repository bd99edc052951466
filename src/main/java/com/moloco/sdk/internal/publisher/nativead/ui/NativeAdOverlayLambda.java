/*
 * Three-argument composable that receives a Modifier and hands ContentWrapper.wrap a
 * NativeAdContentLambda built from that modifier plus its stored state, tap callback and
 * AdRenderContext.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ContentWrapper;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderContext;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class NativeAdOverlayLambda implements Function3 {
    public final ContentWrapper renderer;
    public final NativeAdUiState adState;
    public final Function0 onTap;
    public final AdRenderContext vastAd;

    public NativeAdOverlayLambda(ContentWrapper renderer, NativeAdUiState adState, Function0 onTap, AdRenderContext vastAd) {
        this.renderer = renderer;
        this.adState = adState;
        this.onTap = onTap;
        this.vastAd = vastAd;
    }

    @Override
    public final Object invoke(Object value, Object composerArg, Object changedArg) {
        Modifier modifier = (Modifier) value;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the caller left the modifier bits (changed & 6) at 0, composer.changed sets 4 for a
        // new modifier or 2 for the same one. The body skips only if that result masked with 0x13
        // equals 18 and the composer is skipping. Example: changed 16 with the same modifier gives
        // 18 and may skip; with a new modifier, 20 masks to 16 and the body runs.
        if ((((changed & 6) == 0 ? changed | (composer.changed(modifier) ? 4 : 2) : changed) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Function0 tapCallback = this.onTap;
            AdRenderContext renderContext = this.vastAd;
            NativeAdUiState state = this.adState;
            androidx.compose.runtime.internal.ComposableLambda content = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 1035844210, true, new NativeAdContentLambda(state, tapCallback, modifier,
                            renderContext));
            this.renderer.wrap(content, composer, 6);
        }
        return Unit.INSTANCE;
    }
}
