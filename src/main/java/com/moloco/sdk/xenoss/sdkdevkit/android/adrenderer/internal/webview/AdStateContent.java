/*
 * Renders one ad state inside a crossfade: MraidAdContainerScreen builds an instance with its
 * captured arguments, and Crossfade invokes it with each AdState. Loading and empty states emit
 * only an empty group. An error state shows its message at full size. A ready state hosts the web
 * view through AndroidView, using a remembered WebViewFactory that is rebuilt only when a captured
 * argument changes. Each branch has its own replace-group key, so switching states replaces the
 * slot contents instead of reusing them.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdEmpty;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdError;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdLoading;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdReady;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdState;

import kotlin.Unit;

import kotlinx.coroutines.flow.StateFlow;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class AdStateContent implements Function3 {
    public final kotlin.jvm.functions.Function10 $scope;
    public final WebView $webView;
    public final int $position;
    public final StateFlow $visibleState;
    public final kotlin.jvm.functions.Function1 $onDismiss;
    public final kotlin.jvm.functions.Function0 $onLoad;
    public final kotlin.jvm.functions.Function0 $onRender;
    public final t_2 $onOpen;

    /**
     * The constructor takes onOpen before onLoad and onRender, which differs from the field order,
     * so callers must pass arguments in constructor order.
     */
    public AdStateContent(kotlin.jvm.functions.Function10 scope, WebView webView, int position, StateFlow visibleState, kotlin.jvm.functions.Function1 onDismiss, t_2 onOpen, kotlin.jvm.functions.Function0 onLoad, kotlin.jvm.functions.Function0 onRender) {
        this.$scope = scope;
        this.$webView = webView;
        this.$position = position;
        this.$visibleState = visibleState;
        this.$onDismiss = onDismiss;
        this.$onLoad = onLoad;
        this.$onRender = onRender;
        this.$onOpen = onOpen;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Bridges the erased Function3 signature. Crossfade's third argument is the boxed $changed
        // bitmask, which is unboxed here with intValue.
        return invoke((AdState) p1, (Composer) p2, ((Number) p3).intValue());
    }

    public final Unit invoke(AdState contentState, Composer $composer, int $changed) {
        // Bits 1-2 carry what the caller knows about contentState. When both bits are zero,
        // changed() decides instead: 4 means different and 2 means the same.
        if (($changed & 6) == 0) {
            $changed |= $composer.changed(contentState) ? 4 : 2;
        }
        // Skipping needs bit 0 clear and bits 1 and 4 set, which is 18 within mask 19. Otherwise
        // the body runs even when the composer could skip.
        if (($changed & 19) == 18 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (contentState instanceof AdLoading) {
            $composer.startReplaceGroup(1828522999);
            $composer.endReplaceGroup();
        } else if (contentState instanceof AdEmpty) {
            $composer.startReplaceGroup(1828585495);
            $composer.endReplaceGroup();
        } else if (contentState instanceof AdError) {
            $composer.startReplaceGroup(-1880673267);
            fl.b_2.d(((AdError) contentState).message, null, null, androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0f), $composer, 3504);
            $composer.endReplaceGroup();
        } else if (contentState instanceof AdReady) {
            $composer.startReplaceGroup(-1880663763);
            $composer.startReplaceGroup(-1880662328);
            // Every branch ends as many groups as it starts; this one has two of each.
            boolean invalid = $composer.changed(this.$scope) | $composer.changed(this.$webView) | $composer.changed(this.$position) | $composer.changed(this.$visibleState) | $composer.changed(this.$onDismiss) | $composer.changed(this.$onLoad) | $composer.changed(this.$onRender) | $composer.changed(this.$onOpen);
            Object f$0 = $composer.rememberedValue();
            // On the first composition rememberedValue() returns Composer.Empty, so the factory is
            // built even when nothing has changed.
            if (invalid || f$0 == Composer.Companion.getEmpty()) {
                WebViewFactory webViewFactory = new WebViewFactory(this.$scope, this.$webView, this.$position, this.$visibleState, this.$onDismiss, this.$onOpen, this.$onLoad, this.$onRender);
                $composer.updateRememberedValue(webViewFactory);
                f$0 = webViewFactory;
            }
            kotlin.jvm.functions.Function1 factory$iv = (kotlin.jvm.functions.Function1) f$0;
            $composer.endReplaceGroup();
            // Default mask 6 marks AndroidView's second and third parameters (modifier and update)
            // as defaulted, so the nulls passed here are replaced by their defaults.
            androidx.compose.ui.viewinterop.AndroidView_androidKt.AndroidView(factory$iv, null, null, $composer, 0, 6);
            $composer.endReplaceGroup();
        } else if (contentState != null) {
            // Unhandled state type: fails the exhaustive check.
            $composer.startReplaceGroup(-1880678788);
            $composer.endReplaceGroup();
            cw.c_2.h();
            // This branch returns null, not Unit.INSTANCE.
            return null;
        } else {
            // A null state gets its own group and still returns Unit.INSTANCE.
            $composer.startReplaceGroup(1829836035);
            $composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
