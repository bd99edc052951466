/*
 * Reports a view impression on the main thread after the ad's view is found visible on two checks
 * spaced 250 ms apart. The view and the ad are held only weakly.
 */
package com.velvovik.internal.content;

import android.graphics.Rect;
import android.view.View;

import com.velvovik.mediation.core.MediationAd;
import com.velvovik.sdk.base.MainThreadExecutor;

import java.io.Closeable;
import java.lang.ref.WeakReference;

public final class ImpressionTracker implements Runnable, Closeable {

    private static final int CHECK_INTERVAL = 250;
    private static final int TRACK_DURATION = 500;

    public final WeakReference<View> viewRef;
    public final WeakReference<MediationAd> listenerRef;
    public long remainingChecks;
    public final Rect visibleRect;

    public ImpressionTracker(View view, MediationAd listener) {
        viewRef = new WeakReference<>(view);
        listenerRef = new WeakReference<>(listener);
        // 500 / 250 gives 2 checks.
        remainingChecks = TRACK_DURATION / CHECK_INTERVAL;
        visibleRect = new Rect();
        MainThreadExecutor.mainHandler.post(this);
    }

    @Override
    public void run() {
        View view = viewRef.get();
        if (view == null) return;
        MediationAd ad = listenerRef.get();
        if (ad == null || ad.isExpired()) return;

        // Only visible checks count down, and a hidden check doesn't reset the count, so the two
        // need not be consecutive. A missing view, a missing ad or an expired ad ends the chain
        // silently.
        if (view.getGlobalVisibleRect(visibleRect) && --remainingChecks <= 0) {
            ad.onViewImpression(view);
            ad.view = null;
            return;
        }
        // Schedule next check
        MainThreadExecutor.mainHandler.postDelayed(this, CHECK_INTERVAL);
    }

    @Override
    public void close() {
        // After an impression or an earlier close the count is already zero, and nothing is
        // cancelled.
        if (remainingChecks <= 0) return;
        remainingChecks = 0;
        viewRef.clear();
        MainThreadExecutor.mainHandler.removeCallbacks(this);
    }
}
