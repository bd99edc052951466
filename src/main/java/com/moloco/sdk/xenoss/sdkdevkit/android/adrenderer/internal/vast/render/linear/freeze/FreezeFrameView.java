package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.p_2;

import du.f0_2;
import du.p0_2;

import gu.l1_2;

import ht.g_2;

import app.util3.v_2;

import iu.n_2;

import ku.e_2;

/**
 * Non-interactive image view that starts invisible. A scope is created on each attach and dropped
 * on detach.
 */
public final class FreezeFrameView extends ImageView {
    public final String adId;
    public final p_2 content;
    public final l1_2 source;
    public final no.c_2 holder;
    public final g_2 context;
    public ps.a_2 clock;
    public boolean attached;
    public Bitmap capturedFrame;
    public static final int INITIAL = 0;

    public FreezeFrameView(Context context, String adId, p_2 content, l1_2 events) {
        super(context);
        no.c_2 multiHolder = new no.c_2(13);
        e_2 dispatcher = p0_2.a;
        eu.e_2 element = n_2.a.i;

        // context, adId and events must be non-null. content is not checked.
        context.getClass();
        adId.getClass();
        events.getClass();
        element.getClass();

        this.adId = adId;
        this.content = content;
        this.source = events;
        this.holder = multiHolder;
        this.context = element;

        setClickable(false);
        setFocusable(false);
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so accessibility services skip this view.
        setImportantForAccessibility(2);
        setScaleType(ScaleType.FIT_CENTER);
        // 4 is INVISIBLE. The view keeps its layout space but draws nothing.
        setVisibility(4);
    }

    public final Bitmap getCapturedFrame$moloco_sdk_release() {
        return capturedFrame;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A new scope is built on every attach, because detach nulls the previous one.
        this.clock = f0_2.b(v_2.U(f0_2.c(), this.context));

        f0_2.F(clock, null, null, new a_2(this, null, 0), 3);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ps.a_2 clock;
        if ((clock = this.clock) != null) {
            f0_2.i(clock, null);
        }

        // Clearing the field means a later attach never reuses a released scope.
        this.clock = null;
        this.attached = false;
    }
}
