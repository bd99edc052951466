/*
 * Supplies the composable body for a web-view ad screen. Variant 0 remembers a WebViewState, a
 * web-event flow built from the web view, and a snapshot MutableState seeded from the visibility
 * StateFlow. A launched RendererCoroutineBlock receives both that MutableState and the StateFlow.
 * Variant 0 then calls AdContentWithPolicy with these values and the slot produced by $content.
 * Any other variant wraps a fresh variant-0 instance, carrying every field, in AdRendererTheme.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.moloco.sdk.service_locator.ActionProcessorFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.RendererCoroutineBlock;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.AdRendererThemeKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

public final class WebViewScreenContent implements Function2 {
    // 0: screen content, otherwise: the same content wrapped in the theme.
    public final int variant;
    public final WebView $webView;
    public final StateFlow $visibleState;
    public final int $position;
    public final Function1 $onDismiss;
    public final Function0 $onLoad;
    public final Function0 $onOpen;
    public final long $backgroundColor;
    /**
     * $content is invoked during composition with flags 0, and its result, cast to st.c_2, becomes
     * AdContentWithPolicy's slot.
     */
    public final Function2 $content;
    public final t_2 $onRender;
    public final s2.f_2 $density;
    public final boolean $isFullscreen;

    public WebViewScreenContent(WebView webView, StateFlow visibleState, int position, Function1 onDismiss, Function0 onLoad, Function0 onOpen, long backgroundColor, Function2 content, t_2 onRender, s2.f_2 density, boolean isFullscreen, int variant) {
        this.variant = variant;
        this.$webView = webView;
        this.$visibleState = visibleState;
        this.$position = position;
        this.$onDismiss = onDismiss;
        this.$onLoad = onLoad;
        this.$onOpen = onOpen;
        this.$backgroundColor = backgroundColor;
        this.$content = content;
        this.$onRender = onRender;
        this.$density = density;
        this.$isFullscreen = isFullscreen;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0: {
                Composer $composer = (Composer) p1;
                // The body may skip only when the boxed $changed has bit 1 set and bit 0 clear
                // (value 2 within mask 3) and the composer allows skipping.
                if ((((Number) p2).intValue() & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    $composer.startReplaceGroup(1335704684);
                    Object f$0 = $composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // Only the Composer.Empty check guards this value, so the WebViewState is
                    // created once and survives recompositions, even when the web view changes.
                    if (f$0 == empty) {
                        Lazy lazyInstance = ActionProcessorFactory.lazyInstance;
                        f$0 = new WebViewState();
                        $composer.updateRememberedValue(f$0);
                    }
                    WebViewState webViewState = (WebViewState) f$0;
                    $composer.endReplaceGroup();
                    $composer.startReplaceGroup(1335709510);
                    WebView webView = this.$webView;
                    boolean invalid$iv = $composer.changed(webView);
                    Object f$02 = $composer.rememberedValue();
                    if (invalid$iv || f$02 == empty) {
                        // The flow is rebuilt when the web view changes. The callbackFlow builder
                        // receives the current web view and the remembered webViewState, which is
                        // not rebuilt with it, and wl.b_2.K receives the resulting flow.
                        f$02 = wl.b_2.K(FlowKt.callbackFlow((kotlin.jvm.functions.Function2) new androidx.room.n_2(webView, webViewState, null, 11)));
                        $composer.updateRememberedValue(f$02);
                    }
                    Flow webEvent = (Flow) f$02;
                    $composer.endReplaceGroup();
                    $composer.startReplaceGroup(1335714159);
                    Object f$03 = $composer.rememberedValue();
                    StateFlow visibleState = this.$visibleState;
                    if (f$03 == empty) {
                        // The MutableState is seeded once from the StateFlow's current value,
                        // using structural equality. Because this remember has no keys, later
                        // StateFlow values do not reseed it.
                        f$03 = SnapshotStateKt.mutableStateOf(visibleState.getValue(), SnapshotStateKt.structuralEqualityPolicy());
                        $composer.updateRememberedValue(f$03);
                    }
                    MutableState mutableScreenVisibilityState = (MutableState) f$03;
                    $composer.endReplaceGroup();
                    $composer.startReplaceGroup(1335717996);
                    // The remembered MutableState is the same instance on later passes, so a new
                    // effect block is built only when a different visibleState flow arrives.
                    boolean invalid$iv2 = $composer.changed(mutableScreenVisibilityState) | $composer.changed(visibleState);
                    Object f$04 = $composer.rememberedValue();
                    if (invalid$iv2 || f$04 == empty) {
                        f$04 = new RendererCoroutineBlock(mutableScreenVisibilityState, visibleState, null, 19);
                        $composer.updateRememberedValue(f$04);
                    }
                    Function2 screenVisibilityChangeEffect$iv = (Function2) f$04;
                    $composer.endReplaceGroup();
                    // LaunchedEffect keyed on Unit starts its block once on entering composition
                    // and keeps it running. A block rebuilt on a later recomposition does not
                    // restart the coroutine.
                    EffectsKt.LaunchedEffect(unit, screenVisibilityChangeEffect$iv, $composer, 6);
                    // If the returned slot is null, AdContentWithPolicy skips its
                    // VastPlaybackState block.
                    st.c_2 content = (st.c_2) this.$content.invoke($composer, 0);
                    float density = this.$density.c;
                    // 384 (0x180) fills bits 7-8, the group for visibleState that
                    // AdContentWithPolicy does not compute itself; with bit 0 clear, it uses
                    // Modifier.Companion in place of the null modifier.
                    WebViewContainerKt.AdContentWithPolicy(this.$webView, this.$position, mutableScreenVisibilityState, this.$onDismiss, this.$onLoad, this.$onOpen, null, this.$backgroundColor, content, this.$onRender, density, this.$isFullscreen, webEvent, $composer, 384);
                }
                return unit;
            }
            default: {
                Composer $composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    boolean isFullscreen = this.$isFullscreen;
                    // Each recomposition builds a new variant-0 instance with the same fields.
                    // composableLambda under key -101529568 keeps one lambda in the slot table and
                    // replaces its block, so the theme always receives the same lambda object.
                    AdRendererThemeKt.AdRendererTheme(false,
                            ComposableLambdaKt.composableLambda($composer, -101529568, true, new WebViewScreenContent(this.$webView, this.$visibleState, this.$position, this.$onDismiss, this.$onLoad, this.$onOpen, this.$backgroundColor, this.$content, this.$onRender, this.$density, isFullscreen, 0)), $composer,
                            48);
                }
                return unit;
            }
        }
    }
}
