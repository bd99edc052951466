/*
 * Counts the seconds a BannerAdController's view is on screen and reloads the ad when its refresh
 * interval is reached. The controller is held through a WeakReference inside MultiCallbackHandler.
 * scheduleRefresh sets running and posts this object with a 1000 ms delay. run handles one tick,
 * and stopRefresh clears running and removes pending callbacks from the handler given through
 * setHandler. The AtomicBoolean running is shared by all three and decides whether a tick does
 * anything.
 */
package com.velvovik.internal.content.banner;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

import app.callbacks.MultiCallbackHandler;

import com.velvovik.internal.services.Logger2;
import com.velvovik.internal.threads.TaskHandler;
import com.velvovik.sdk.base.MainThreadExecutor;
import com.velvovik.sdk.base.ViewRefreshable;

import settings.AdSettings;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BannerRefreshTimer implements ViewRefreshable {

    public final AtomicBoolean running;
    public TaskHandler handler;
    /**
     * Visible seconds counted toward the next reload. The controller resets it when a new ad is
     * shown or a load error leaves an ad in place.
     */
    public volatile int elapsedSeconds;
    public final MultiCallbackHandler adRef;

    public BannerRefreshTimer(BannerAdController parent) {
        adRef = new MultiCallbackHandler(new WeakReference<>(parent), 10);
        running = new AtomicBoolean(false);
    }

    @Override
    public final void setHandler(TaskHandler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean isRunning() {
        return running.get();
    }

    public final void scheduleRefresh(BannerAdController ad) {
        // Counting starts only while an ad is held and no load is pending or marked done.
        if (ad.loadedAd == null || ad.loaded || ad.loading) return;
        int refreshSec = ad.refreshSec < 0 ? AdSettings.defaults.refreshSeconds : ad.refreshSec;
        // An interval below 1 disables refresh. getAndSet ensures that only one delayed tick is
        // posted while running stays true.
        if (refreshSec >= 1 && refreshSec >= elapsedSeconds) {
            if (running.getAndSet(true)) return;

            Logger2.log(2, ad, "Refresh ad resumed from " + elapsedSeconds + " sec");
            MainThreadExecutor.DelayedRunner.postDelayed(1000, this);
        }
    }

    // Counts the seconds the banner is at least half visible and reloads it once the refresh interval is reached.
    @Override
    public final void run() {
        if (!running.get()) return;

        Reference ref = (WeakReference) adRef.target;
        BannerAdController parent = (BannerAdController) (ref != null ? ref.get() : null);
        View bannerView = parent != null ? parent.bannerView : null;
        // When the controller is gone, has no container, or is loading, running is cleared so a
        // later scheduleRefresh can start again.
        if (parent == null || bannerView == null || parent.loading) {
            running.set(false);
            return;
        }

        if (bannerView.getVisibility() != View.VISIBLE) return;
        Rect visibleRect = new Rect();
        // The banner must show more than half of each dimension: a 320 px wide view needs a
        // visible width above 160, and exactly 160 is not counted. Returning here skips the count
        // but leaves running set.
        if (!bannerView.getLocalVisibleRect(visibleRect) || visibleRect.width() <= bannerView.getWidth() / 2) return;
        if (visibleRect.height() <= bannerView.getHeight() / 2) return;

        int refreshSec = parent.refreshSec < 0 ? AdSettings.defaults.refreshSeconds : parent.refreshSec;
        elapsedSeconds++;
        // With refreshSec 30, the 30th counted tick clears running, resets the counter and calls
        // loadAd with reason 2.
        if (1 <= refreshSec && refreshSec <= elapsedSeconds) {
            running.set(false);
            Logger2.log(2, parent, "Refresh ad after " + elapsedSeconds + " sec");
            elapsedSeconds = 0;
            parent.loadAd(2, null);
        }
    }

    @Override
    public final void stopRefresh() {
        // Acts only if the timer was running, then logs, removes pending callbacks and drops the
        // handler.
        if (running.getAndSet(false)) {
            Reference ref = (WeakReference) adRef.target;
            BannerAdController ad = (BannerAdController) (ref != null ? ref.get() : null);
            if (ad != null) {
                Logger2.log(2, ad, "Refresh ad paused after " + elapsedSeconds + " sec");
            }

            Handler taskHandler = handler;
            if (taskHandler != null) {
                taskHandler.removeCallbacks(this);
            }
            handler = null;
        }
    }
}
