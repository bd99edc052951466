/*
 * A Kotlin two-argument function whose behavior is chosen by mode. Two values are captured in
 * first and second, and the two call arguments arrive at invoke time. Each branch casts the
 * captured pair and the arguments to the types its mode expects, so the mode given to a
 * constructor must match what is captured. Mode 0 serves the editor session and mode 1 builds a
 * sized object. Modes 2 to 6 and the default feed composer and tap-offset calls, and modes 7 to 9
 * delegate to static helpers.
 */
package com.talderex.isometricviewer.engine;

import android.content.Context;
import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import com.google.android.gms.internal.ads.m30;
import controls.EditorSession;


import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import yads.ma1;
import yads.x91;
import yads.xq_2;
import yads.za5;

public final class ViewLambdaAdapter implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke; any value outside 0 to 9 takes the default branch.
     */
    public final int mode;
    public final Object first;
    public final Object second;

    public ViewLambdaAdapter(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (this.mode) {
            case 0: {
                kotlin.jvm.functions.Function2 transform = (kotlin.jvm.functions.Function2) this.first;
                EditorSession disposable = (EditorSession) this.second;
                Integer previousSlot = (Integer) first;
                Integer nextSlot = (Integer) second;
                // Unboxing rejects null slots with a NullPointerException before the wrapped
                // function runs.
                previousSlot.intValue();
                nextSlot.intValue();
                transform.invoke(previousSlot, nextSlot);
                // The session is refreshed only after the transform, so it reflects the slots the
                // transform just handled.
                disposable.refresh();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Integer nativeAdWidthDp = (Integer) this.first;
                Integer nativeAdHeightDp = (Integer) this.second;
                Context context = (Context) first;
                gu.l_2 scope = (gu.l_2) second;
                Object factory = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w_2.j;
                int widthDp = nativeAdWidthDp.intValue();
                // Height is scaled from dp by display density and truncated: 50 dp at density 2.75
                // gives 137.5, stored as 137. A null height gives 0, and width is passed on
                // unscaled.
                int heightPx = (int) ((nativeAdHeightDp != null ? nativeAdHeightDp.intValue() : 0) * context.getResources().getDisplayMetrics().density);
                return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w_2(context, scope, widthDp, heightPx);
            }
            case 2: {
                z0.n_2 rowScope = (z0.n_2) this.first;
                kotlin.jvm.functions.Function1 onAdBadgeClicked = (kotlin.jvm.functions.Function1) this.second;
                n0.p_2 outerComposer = (n0.p_2) first;
                ((Integer) second).intValue();
                // The int argument is only unboxed above, so a null fails before AdBadge runs;
                // AdBadge gets the composer, click handler and row scope with a fixed 1.
                app.common.EdgeToEdgeHelper.AdBadge(1, outerComposer, onAdBadgeClicked, rowScope);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2 badgeParams = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2) this.first;
                z0.n_2 scope = (z0.n_2) this.second;
                n0.p_2 outerComposer = (n0.p_2) first;
                ((Integer) second).intValue();
                // As in mode 2, the int argument is only unboxed; renderLinearVast gets the
                // captured parameters, scope and composer with a fixed 1.
                app.common.EdgeToEdgeHelper.renderLinearVast(badgeParams, scope, outerComposer, 1);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                m30 webAdContainer = (m30) this.first;
                kotlin.jvm.functions.Function0 onDoubleTap = (kotlin.jvm.functions.Function0) this.second;
                f1.b_2 offset = (f1.b_2) first;
                f1.b_2 otherOffset = (f1.b_2) second;
                long packedSize = offset.a;
                int width = (int) f1.b_2.b(packedSize);
                int height = (int) f1.b_2.c(packedSize);
                // The size taken from the first offset's packed field is stored on the container
                // before either path below, so it updates even when a double-tap callback is
                // supplied.
                webAdContainer.l = new com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(wi.e_2.c(width), wi.e_2.c(height));
                // A supplied callback takes over; otherwise the same size is recomputed and passed
                // to the container's b method.
                if (onDoubleTap != null) {
                    onDoubleTap.invoke();
                } else {
                    long packedSize2 = offset.a;
                    int width2 = (int) f1.b_2.b(packedSize2);
                    int height2 = (int) f1.b_2.c(packedSize2);
                    webAdContainer.b(new com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(wi.e_2.c(width2), wi.e_2.c(height2)));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                kotlin.jvm.functions.Function0 onDoubleTapAction = (kotlin.jvm.functions.Function0) this.first;
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2 renderer = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2) this.second;
                f1.b_2 offset = (f1.b_2) first;
                f1.b_2 otherOffset = (f1.b_2) second;
                if (onDoubleTapAction != null) {
                    onDoubleTapAction.invoke();
                } else {
                    long packedSize = offset.a;
                    // Dividing by system density turns pixel values into dp: 300 px at density 2.0
                    // gives 150.0.
                    float x = ((int) f1.b_2.b(packedSize)) / Resources.getSystem().getDisplayMetrics().density;
                    float y = ((int) f1.b_2.c(packedSize)) / Resources.getSystem().getDisplayMetrics().density;
                    com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2 site = new com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(x, y);
                    String finalUrl = renderer.c.b;
                    // A null click URL does nothing, so pending events stay queued.
                    if (finalUrl != null) {
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2.Tracker tracker = renderer.g;
                        List pendingEvents = (List) tracker.d;
                        if (pendingEvents != null) {
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k1_2 trackerConfig = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k1_2) tracker.h;
                            com.moloco.sdk.internal.services.events.c_2 events = (com.moloco.sdk.internal.services.events.c_2) tracker.c;
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.v_2.h(trackerConfig, pendingEvents,
                                    ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r_2) tracker.g).b(),
                                    events, site);
                            // Clearing the list after handing it over makes later taps skip this
                            // block unless the list is set again.
                            tracker.d = null;
                        }
                        // The URL is passed on first, then a ClickThrough job is launched on the
                        // renderer's own coroutine scope, so the tap returns without waiting for
                        // it.
                        renderer.d.a(finalUrl);
                        kotlinx.coroutines.CoroutineScope scope = renderer.e;
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.a_2 parameters = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.a_2.ClickThrough;
                        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                (kotlin.jvm.functions.Function2) new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.e_2(renderer, parameters, null, 15));
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                kotlin.jvm.functions.Function0 videoAdDoubleTapAction = (kotlin.jvm.functions.Function0) this.first;
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.e_2 linearContainer = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.e_2) this.second;
                f1.b_2 offset = (f1.b_2) first;
                f1.b_2 otherOffset = (f1.b_2) second;
                if (videoAdDoubleTapAction != null) {
                    videoAdDoubleTapAction.invoke();
                } else {
                    long packedSize = offset.a;
                    float x = ((int) f1.b_2.b(packedSize)) / Resources.getSystem().getDisplayMetrics().density;
                    float y = ((int) f1.b_2.c(packedSize)) / Resources.getSystem().getDisplayMetrics().density;
                    // Uses the same px-to-dp conversion as mode 5 and passes true with the point.
                    linearContainer.f(true, new com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(x, y));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                // Modes 7 to 9 pass the captured pair and both arguments, cast to the helper's
                // parameter types, and return the helper's result.
                return ma1.a((ma1) this.first, (ArrayList) this.second, (JSONObject) first, (x91) second);
            }
            case 8: {
                return xq_2.a((kotlin.jvm.functions.Function2) this.first, (GestureDetector) this.second, (View) first, (MotionEvent) second);
            }
            case 9: {
                return za5.a((Animation) this.first, (Animation) this.second, (View) first, (MotionEvent) second);
            }
            default: {
                n0.l1_2 rowScope = (n0.l1_2) this.first;
                v0.d_2 onTapToSetSubLocation = (v0.d_2) this.second;
                n0.p_2 outerComposer = (n0.p_2) first;
                ((Integer) second).intValue();
                // As in modes 2 and 3, the int argument is only unboxed, not passed on.
                n0.b_2.a(rowScope, onTapToSetSubLocation, outerComposer, n0.b_2.v(57));
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Stores the same three fields as the first constructor, with the captured pair first and the
     * mode last.
     */
    public ViewLambdaAdapter(Object first, Object second, int ignored, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }
}
