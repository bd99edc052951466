/*
 * Lays out full-screen ad containers with Jetpack Compose. AdContainerScreen and
 * MraidAdContainerScreen each build a full-size box node and remember a visibility flow that
 * starts true only for position 0. They then host the web view, either directly or through a
 * crossfade over the ad model's collected state, install a back handler, and finally pass the
 * activity to wl.b_2.H. AdContentWithPolicy instead places the web view, an optional slot block
 * and a policy button inside the caller's modifier. Each function opens a restart group and, when
 * the composer returns a scope, registers a lambda holding all its arguments so that scope can
 * recompose on its own.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;
import android.webkit.WebView;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.animation.CrossfadeKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import com.moloco.sdk.service_locator.ActionProcessorFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ActionProcessor;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.LinkClickHandler;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.PolicyButtonContent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastPlaybackState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdModelWithState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class WebViewContainerKt {
    public static final float RESIZABLE_BANNER_BOUNDARY_CORNER_RADIUS = 12;

    /**
     * Each parameter owns three bits of $changed, starting at bit 1: activity 1-3, webView 4-6,
     * position 7-9, onDismiss 10-12, onLoad 13-15, scope 16-18, onOpen 19-21 and onRender 22-24.
     */
    public static final void AdContainerScreen(Activity activity, WebView webView, int position, Function1 onDismiss, Function0 onLoad, Function10 scope, t_2 onOpen,
            Function0 onRender, Composer $composer, int $changed) {
        $composer.startRestartGroup(-204806360);
        // Each changed() call adds 4 (different) or 2 (same) to its group's low bits. onRender is
        // not checked here, so its group holds only what the caller passed.
        int $dirty = $changed | ($composer.changed(activity) ? 4 : 2) | ($composer.changed(webView) ? 32 : 16) | ($composer.changed(position) ? 256 : 128)
                | ($composer.changed(onDismiss) ? 2048 : 1024) | ($composer.changed(onLoad) ? 16384 : 8192) | ($composer.changed(scope) ? 131072 : 65536)
                | ($composer.changed(onOpen) ? 1048576 : 524288);
        // Worked example: if all seven changed() calls return false, $dirty gains
        // 2+16+128+1024+8192+65536+524288 = 599186 (0x92492). It equals 4793490 only if the
        // caller's $changed also supplies bit 22 (4194304) and leaves bit 0 clear. A true result
        // adds 4 in place of 2, so that group's checked bit must then come from $changed.
        if ((0x492493 & $dirty) == 4793490 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            long color = g1.r_2.b;
            Shape shape = RectangleShapeKt.getRectangleShape();
            // The full-size modifier is passed to a_2.b with color g1.r_2.b and a rectangle shape,
            // and the result is later materialized onto the node.
            Modifier modifier = androidx.compose.foundation.a_2.b(SizeKt.fillMaxSize(Modifier.Companion, 1f), color, shape);
            $composer.startReplaceGroup(733328855);
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(z0.b_2.c, false, $composer, 0);
            $composer.startReplaceGroup(-1323940314);
            Density localDensity = $composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            Function3 skippableUpdate = LayoutKt.modifierMaterializerOf(modifier);
            $composer.startReusableNode();
            // While inserting, on the first composition, the node is created with the
            // ComposeUiNode constructor. On later passes the existing node is reused through
            // useNode.
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            $composer.disableReusing();
            // Measure policy, density and layout direction are written into the node before the
            // modifier is materialized. All three containers follow this same sequence.
            n0.b_2.s(measurePolicy, $composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            n0.b_2.s(localDensity, $composer, ComposeUiNode.Companion.getSetDensity());
            n0.b_2.s(layoutDirection, $composer, ComposeUiNode.Companion.getSetLayoutDirection());
            skippableUpdate.invoke(hg.a_2.m($composer, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration(), $composer), $composer, Integer.valueOf(0));
            $composer.startReplaceGroup(2058660585);
            $composer.startReplaceGroup(-2137368960);
            $composer.startReplaceGroup(1609987203);
            boolean positionChanged = $composer.changed(position);
            Object f$0 = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (positionChanged || f$0 == empty) {
                // The flow is recreated whenever position changes, which resets visibility.
                // Position 0 starts true; any other position, such as 1 or -1, starts false.
                f$0 = StateFlowKt.MutableStateFlow(position == 0);
                $composer.updateRememberedValue(f$0);
            }
            StateFlow visibleState = (StateFlow) f$0;
            $composer.endReplaceGroup();
            $composer.startReplaceGroup(1609994792);
            // All eight factory inputs are checked with |, so every changed() call runs each pass.
            // The factory is rebuilt if any input differs or nothing is remembered yet.
            boolean invalid$iv = $composer.changed(scope) | $composer.changed(webView) | $composer.changed(position) | $composer.changed(visibleState) | $composer.changed(onDismiss) | $composer.changed(onLoad) | $composer.changed(onRender) | $composer.changed(onOpen);
            Object f$02 = $composer.rememberedValue();
            if (invalid$iv || f$02 == empty) {
                WebViewFactory webViewFactory = new WebViewFactory(scope, webView, position, visibleState, onDismiss, onRender, onOpen, onLoad);
                $composer.updateRememberedValue(webViewFactory);
                f$02 = webViewFactory;
            }
            Function1 factory$iv = (Function1) f$02;
            $composer.endReplaceGroup();
            // Default mask 6 leaves AndroidView's modifier and update at their defaults. The
            // factory is called when the view is first created.
            AndroidView_androidKt.AndroidView(factory$iv, null, null, $composer, 0, 6);
            $composer.startReplaceGroup(1610008760);
            boolean invalid$iv2 = $composer.changed(visibleState) | $composer.changed(onLoad);
            Object f$03 = $composer.rememberedValue();
            if (invalid$iv2 || f$03 == empty) {
                // The back action is rebuilt only when visibleState or onLoad changes. The
                // trailing 0 is VisibilityCallback's third argument; MraidAdContainerScreen passes
                // 1 instead.
                f$03 = new VisibilityCallback(visibleState, onLoad, 0);
                $composer.updateRememberedValue(f$03);
            }
            Function0 onDismiss$iv = (Function0) f$03;
            $composer.endReplaceGroup();
            // Default mask 1 marks BackHandler's first parameter as defaulted, so its own default
            // enabled value applies instead of the false passed here.
            BackHandlerKt.BackHandler(false, onDismiss$iv, $composer, 0, 1);
            // Only the activity's flag bits (mask 0xe) are forwarded along with it.
            wl.b_2.H(activity, $composer, $dirty & 0xe);
            // These five ends close, in reverse order, the two content groups, the node itself,
            // and the two groups opened before the measure policy. A missing end would unbalance
            // the slot table.
            $composer.endReplaceGroup();
            $composer.endReplaceGroup();
            $composer.endNode();
            $composer.endReplaceGroup();
            $composer.endReplaceGroup();
        }
        // updateScope stores the block that recomposes this scope alone. It is handed every
        // argument plus the original $changed, not $dirty.
        ScopeUpdateScope endScope = $composer.endRestartGroup();
        if (endScope != null) {
            endScope.updateScope(new ComposeContentLambda(activity, webView, position, onDismiss, onLoad, scope, onOpen, onRender, $changed));
        }
    }

    /**
     * Parameter groups follow argument order: activity bits 1-3, adModel 4-6, webView 7-9,
     * position 10-12, onDismiss 13-15, onLoad 16-18, scope 19-21, onOpen 22-24, slot 25-27 and
     * footer 28-30.
     */
    public static final void MraidAdContainerScreen(Activity activity,
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.t_2 adModel, WebView webView, int position,
            Function1 onDismiss, Function0 onLoad, Function10 scope, t_2 onOpen, st.c_2 slot, ComposableLambda footer, Function0 onRender, Composer $composer, int $changed) {
        $composer.startRestartGroup(772404782);
        // onDismiss is not passed to changed() here, so its group, whose bit 13 is in the mask, is
        // set only by the caller's $changed.
        int $dirty = $changed | ($composer.changed(activity) ? 4 : 2) | ($composer.changed(adModel) ? 32 : 16) | ($composer.changed(webView) ? 256 : 128)
                | ($composer.changed(position) ? 2048 : 1024) | ($composer.changed(onLoad) ? 131072 : 65536) | ($composer.changed(scope) ? 1048576 : 524288)
                | ($composer.changed(onOpen) ? 8388608 : 4194304) | ($composer.changed(slot) ? 67108864 : 33554432)
                | ($composer.changed(footer) ? 536870912 : 268435456);
        // The mask 0x12492493 checks bit 0 plus the low bit of each of the ten groups. The value
        // 306783378 (0x12492492) needs every such bit set and bit 0 clear before a skip is
        // allowed.
        if ((0x12492493 & $dirty) == 306783378 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            long color = g1.r_2.b;
            Shape shape = RectangleShapeKt.getRectangleShape();
            Modifier modifier = TestTagKt.testTag(androidx.compose.foundation.a_2.b(SizeKt.fillMaxSize(Modifier.Companion, 1f),
                    color, shape), "MraidAdContainerScreen");
            $composer.startReplaceGroup(733328855);
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(z0.b_2.c, false, $composer, 0);
            $composer.startReplaceGroup(-1323940314);
            Density localDensity = $composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            Function3 skippableUpdate = LayoutKt.modifierMaterializerOf(modifier);
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            $composer.disableReusing();
            n0.b_2.s(measurePolicy, $composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            n0.b_2.s(localDensity, $composer, ComposeUiNode.Companion.getSetDensity());
            n0.b_2.s(layoutDirection, $composer, ComposeUiNode.Companion.getSetLayoutDirection());
            skippableUpdate.invoke(hg.a_2.m($composer, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration(), $composer), $composer, Integer.valueOf(0));
            $composer.startReplaceGroup(2058660585);
            $composer.startReplaceGroup(-2137368960);
            $composer.startReplaceGroup(1204620122);
            boolean positionChanged = $composer.changed(position);
            Object f$0 = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (positionChanged || f$0 == empty) {
                f$0 = StateFlowKt.MutableStateFlow(position == 0);
                $composer.updateRememberedValue(f$0);
            }
            StateFlow visibleState = (StateFlow) f$0;
            $composer.endReplaceGroup();
            // adModel must be an AdModelWithState or this cast throws. Reading the collected
            // state's value below subscribes this composition, so each new AdState recomposes both
            // the crossfade and the footer call.
            State adState = SnapshotStateKt.collectAsState(((AdModelWithState) adModel).adStateFlow,
                    null, $composer, 0, 1);
            // The label takes its default too; the content's flags move up one group (0x6000).
            CrossfadeKt.Crossfade((AdState) adState.getValue(), null, null, null,
                    (Function3) ComposableLambdaKt.composableLambda($composer, -448887432, true, new AdStateContent(scope, webView, position, visibleState, onDismiss, onOpen, onLoad, onRender)), $composer, 0x6000, 14);
            // Default mask 16 lets the fifth argument, passed as null, take its default. The flags
            // keep adModel's group at bits 4-6, shift footer's group from 28-30 down to 10-12, and
            // shift slot's group from 25-27 to 13-15.
            gc.a_2.g(adModel, (AdState) adState.getValue(), footer, slot, null, $composer, $dirty & 0x70 | 6 | $dirty >> 18 & 0x1c00 | $dirty >> 12 & 0xe000,
                    16);
            $composer.startReplaceGroup(1204685583);
            boolean invalid$iv = $composer.changed(visibleState) | $composer.changed(onLoad);
            Object f$02 = $composer.rememberedValue();
            if (invalid$iv || f$02 == empty) {
                // This is the same remembered back action as in AdContainerScreen, except that the
                // third argument is 1.
                f$02 = new VisibilityCallback(visibleState, onLoad, 1);
                $composer.updateRememberedValue(f$02);
            }
            Function0 onDismiss$iv = (Function0) f$02;
            $composer.endReplaceGroup();
            BackHandlerKt.BackHandler(false, onDismiss$iv, $composer, 0, 1);
            wl.b_2.H(activity, $composer, $dirty & 0xe);
            $composer.endReplaceGroup();
            $composer.endReplaceGroup();
            $composer.endNode();
            $composer.endReplaceGroup();
            $composer.endReplaceGroup();
        }
        ScopeUpdateScope endScope = $composer.endRestartGroup();
        if (endScope != null) {
            // The restart lambda receives every argument, including slot, footer and onRender,
            // together with the original $changed.
            endScope.updateScope(new ComposeFrameLambda(activity, adModel, webView, position, onDismiss, onLoad, scope, onOpen, slot, footer, onRender, $changed));
        }
    }

    /**
     * Flags are split across two words. $dirty1 holds webView 1-3, position 4-6, visibleState 7-9,
     * onDismiss 10-12, onLoad 13-15, onOpen 16-18, modifier 19-21, backgroundColor 22-24, slot
     * 25-27 and onRender 28-30. $dirty2 holds density 1-3, isFullscreen 4-6 and webEvent 7-9.
     */
    public static final void AdContentWithPolicy(WebView webView, int position, androidx.compose.runtime.MutableState visibleState, Function1 onDismiss, Function0 onLoad, Function0 onOpen, Modifier modifier, long backgroundColor,
            st.c_2 slot, t_2 onRender, float density, boolean isFullscreen, Flow webEvent, Composer $composer, int $changed) {
        $composer.startRestartGroup(-1361070397);
        int $dirty = $changed | ($composer.changed(webView) ? 4 : 2);
        // visibleState is not checked here, so its group comes only from $changed. The constant
        // 0x180000 always sets bits 19-20 of the modifier's group.
        int $dirty1 = $dirty | ($composer.changed(position) ? 32 : 16) | ($composer.changed(onDismiss) ? 2048 : 1024) | ($composer.changed(onLoad) ? 16384 : 8192)
                | ($composer.changed(onOpen) ? 131072 : 65536) | 0x180000 | ($composer.changed(backgroundColor) ? 8388608 : 4194304)
                | ($composer.changed(slot) ? 67108864 : 33554432) | ($composer.changed(onRender) ? 536870912 : 268435456);
        int $dirty2 = ($composer.changed(density) ? 4 : 2) | ($composer.changed(isFullscreen) ? 32 : 16) | ($composer.changed(webEvent) ? 256 : 128);
        Modifier modifier2;
        // Worked example: when density, isFullscreen and webEvent compare equal, $dirty2 is
        // 2+16+128 = 146, which matches the 0x93 check. Skipping also needs the masked $dirty1 to
        // read 0x12492492 with bit 0 clear.
        if (($dirty1 & 0x12492493) == 306783378 && ($dirty2 & 0x93) == 146 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            // On a skip, the incoming modifier is kept as modifier2 so the restart lambda still
            // receives it.
            modifier2 = modifier;
        } else {
            $composer.startDefaults();
            Modifier companion = Modifier.Companion;
            // The caller's modifier is kept; Modifier.Companion replaces it only when it is null
            // and bit 0 of $changed is clear or y() is true.
            if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                modifier2 = modifier;
            } else {
                modifier2 = modifier != null ? modifier : companion;
            }
            $composer.endDefaults();
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1f);
            // The caller's modifier comes first, then fill-max-size. The result goes to a_2.b with
            // backgroundColor and a rectangle shape.
            Modifier modifierBackground = androidx.compose.foundation.a_2.b(modifier2.then(fillMaxSize), backgroundColor, RectangleShapeKt.getRectangleShape());
            $composer.startReplaceGroup(733328855);
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(z0.b_2.c, false, $composer, 0);
            $composer.startReplaceGroup(-1323940314);
            Density localDensity = $composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            Function3 skippableUpdate = LayoutKt.modifierMaterializerOf(modifierBackground);
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            $composer.disableReusing();
            n0.b_2.s(measurePolicy, $composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            n0.b_2.s(localDensity, $composer, ComposeUiNode.Companion.getSetDensity());
            n0.b_2.s(layoutDirection, $composer, ComposeUiNode.Companion.getSetLayoutDirection());
            skippableUpdate.invoke(hg.a_2.m($composer, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration(), $composer), $composer, Integer.valueOf(0));
            $composer.startReplaceGroup(2058660585);
            $composer.startReplaceGroup(-2137368960);
            // The flags keep webView's group (mask 0xe) in the first position and set 0x30 for the
            // fill-size modifier. They also shift onRender's group from bits 28-30 down to 7-9 (>>
            // 21, mask 0x380) to match the third argument.
            sd.a_2.i(webView, fillMaxSize, onRender, $composer, $dirty1 & 0xe | 0x30 | $dirty1 >> 21 & 0x380);
            // This group opens whether or not slot is null, so the slot table has the same shape
            // in both cases. When slot is null, the group stays empty.
            $composer.startReplaceGroup(-1422935541);
            Object empty = Composer.Companion.getEmpty();
            if (slot != null) {
                $composer.startReplaceGroup(1485624565);
                boolean positionChanged = $composer.changed(position);
                Object f$0 = $composer.rememberedValue();
                if (positionChanged || f$0 == empty) {
                    // Negative positions are clamped: -3 gives 0 to ct.t_2, while 5 stays 5. The
                    // state is rebuilt only when position changes.
                    int initialPosition = position < 0 ? 0 : position;
                    f$0 = new VastPlaybackState(new ct.t_2(initialPosition));
                    $composer.updateRememberedValue(f$0);
                }
                VastPlaybackState vastPlaybackState = (VastPlaybackState) f$0;
                $composer.endReplaceGroup();
                // Reading the MutableState during composition subscribes this scope. A new
                // visibility value therefore recomposes it and passes the fresh Boolean on.
                boolean booleanValue = (Boolean) visibleState.getValue();
                $composer.startReplaceGroup(1485637484);
                boolean invalid$iv = $composer.changed(visibleState) | $composer.changed(onOpen);
                Object f$02 = $composer.rememberedValue();
                if (invalid$iv || f$02 == empty) {
                    // This callback is rebuilt when visibleState or onOpen changes and is passed
                    // to a.a_2.P as its third argument.
                    f$02 = new au.l_2(16, visibleState, onOpen);
                    $composer.updateRememberedValue(f$02);
                }
                Function0 onDismiss$iv = (Function0) f$02;
                $composer.endReplaceGroup();
                // Shifting $dirty2 left by 21 moves isFullscreen's group (bits 4-6) to 25-27 and
                // webEvent's group (7-9) to 28-30, which are the positions masked below. Density's
                // group lands at 22-24 and is masked out.
                int $shifted = $dirty2 << 21;
                // $dirty1 << 3 & 0x70000 moves onLoad's group (13-15) to 16-18, and $dirty1 << 9 &
                // 0x380000 moves onDismiss's group (10-12) to 19-21. The constant 0x186 presets
                // bits 1-2 and 7-8.
                a.a_2.P(vastPlaybackState, booleanValue, onDismiss$iv, onLoad, onDismiss, slot, isFullscreen, webEvent, $composer,
                        $dirty1 << 3 & 0x70000 | 0x186 | $dirty1 << 9 & 0x380000 | 0xe000000 & $shifted | $shifted & 0x70000000);
            }
            $composer.endReplaceGroup();
            // BoxScopeInstance.align applies z0.b_2.i to a fresh Modifier rather than to the
            // caller's, and density is passed with it to b_2.f.
            Modifier modifierPadding = androidx.compose.foundation.layout.b_2.f(BoxScopeInstance.INSTANCE.align(companion, z0.b_2.i),
                    density);
            $composer.startReplaceGroup(-1806921710);
            ActionProcessor actionProcessor = ActionProcessorFactory.createActionProcessor();
            $composer.startReplaceGroup(-763794906);
            boolean invalid$iv2 = $composer.changed(actionProcessor) | $composer.changed("https://policy-cdn.example/advertising-policy.html");
            Object f$03 = $composer.rememberedValue();
            // The click handler is rebuilt when actionProcessor compares different from the one
            // seen in the previous composition.
            if (invalid$iv2 || f$03 == empty) {
                f$03 = new LinkClickHandler(actionProcessor, 1);
                $composer.updateRememberedValue(f$03);
            }
            Function1 onPolicyClick = (Function1) f$03;
            $composer.endReplaceGroup();
            // The fixed key -652534615 makes composableLambda reuse the same lambda instance
            // across compositions and replace its block with the new PolicyButtonContent.
            ComposableLambda policyContent = ComposableLambdaKt.composableLambda($composer, -652534615, true,
                    new PolicyButtonContent(modifierPadding, onPolicyClick));
            $composer.endReplaceGroup();
            // onDismiss's group (bits 10-12) shifts down by 6 to 4-6, the position of the second
            // invoke argument, and 6 fills bits 1-2 for BoxScopeInstance.
            Integer changedFlags = $dirty1 >> 6 & 0x70 | 6;
            // The policy content is invoked directly here, inside the box's open groups, with
            // BoxScopeInstance and onDismiss as its arguments.
            policyContent.invoke(BoxScopeInstance.INSTANCE, onDismiss, $composer, changedFlags);
            yd.j_2.f($composer, false, false, true, false);
            $composer.endReplaceGroup();
        }
        ScopeUpdateScope endScope = $composer.endRestartGroup();
        if (endScope != null) {
            // modifier2, not modifier, goes into the update object, so it holds Modifier.Companion whenever
            // that replaced the argument.
            endScope.updateScope(new WebViewDisplayLambda(webView, position, visibleState, onDismiss, onLoad, onOpen, modifier2, backgroundColor, slot, onRender, density, isFullscreen, webEvent, $changed));
        }
    }
}
