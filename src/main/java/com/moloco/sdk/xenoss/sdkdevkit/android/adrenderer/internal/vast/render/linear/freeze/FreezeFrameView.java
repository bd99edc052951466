/*
 * ImageView that shows a Bitmap kept in capturedFrame. It starts invisible, unclickable and hidden
 * from accessibility services. On each attach it creates a fresh main-thread scope and launches
 * a_2 with itself. On detach it cancels that scope and clears the extracting flag, and clearFrame
 * nulls capturedFrame and hides the view again. The StateFlow and p_2 given to the constructor,
 * and that p_2's timeProvider, are read through getters.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.p_2;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.StateFlow;

public final class FreezeFrameView extends ImageView {
    public final String adId;
    public final p_2 content;
    public final StateFlow<Boolean> source;
    public final no.c_2 holder;
    public final CoroutineContext context;
    public CoroutineScope clock;
    public boolean attached;
    public Bitmap capturedFrame;
    public static final int INITIAL = 0;

    public FreezeFrameView(Context context, String adId, p_2 content, StateFlow<Boolean> events) {
        super(context);
        no.c_2 multiHolder = new no.c_2(13);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Main.immediate runs work started from the main thread at once instead of posting it.
        // This one context is reused for every attach.
        CoroutineContext element = Dispatchers.getMain().getImmediate();

        // Only context, adId and events are null-checked. content is not, so getTimeProvider
        // throws if content is null.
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
        // 4 is INVISIBLE: the view keeps its layout space but draws nothing until it is made
        // visible.
        setVisibility(4);
    }

    public final Bitmap getCapturedFrame$moloco_sdk_release() {
        return capturedFrame;
    }

    /** Whether the view is attached to a window (FreezeFrameLoader.observeAttached collects it). */
    public final StateFlow<Boolean> getState() {
        return source;
    }

    /** The player's position in milliseconds, read when a frame is loaded. */
    public final Function0<Long> getTimeProvider() {
        return content.timeProvider;
    }

    public final p_2 getFrameExtractor() {
        return content;
    }

    /** Set while a frame is read; cleared once the read ends. */
    public final boolean isExtracting() {
        return attached;
    }

    /**
     * The flag is stored in the field named attached, which onDetachedFromWindow also resets.
     */
    public final void setExtracting(boolean extracting) {
        attached = extracting;
    }

    /** Drops the frame and hides the overlay again. */
    public final void clearFrame() {
        capturedFrame = null;
        setImageBitmap(null);
        setVisibility(INVISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A new SupervisorJob per attach means one failed child does not cancel the others. A
        // scope from an earlier attach is cancelled in onDetachedFromWindow.
        this.clock = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(this.context));

        BuildersKt.launch(clock, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new a_2(this, null, 0));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CoroutineScope clock;
        // clock is null when the view is detached before any attach.
        if ((clock = this.clock) != null) {
            CoroutineScopeKt.cancel(clock, null);
        }

        this.clock = null;
        // Ensures the next attach starts with isExtracting() returning false.
        this.attached = false;
    }
}
