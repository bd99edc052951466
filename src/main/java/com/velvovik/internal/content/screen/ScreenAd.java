/*
 * Shared base for full-screen ads that coordinates loading and showing around one displayed ad at
 * a time. The static currentShownAd, shownAdTimer and lastDismissTime are shared by every
 * instance: while an instance is currentShownAd, loadAd refuses to load, loads that finish are
 * parked in pendingAd and restored by the next loadAd, and onAdReady, onAdClosed and
 * onAdLoadFailed act only for it. show records the activity, checks getDelay and schedules a
 * ShowTask; onAdClosed schedules a close task, and onAdClosed2 clears the shown ad, releases it,
 * sends the dismiss callback and optionally reloads.
 */
package com.velvovik.internal.content.screen;

import app.core.CallbackAdapter;

import app.dispatch.BackgroundTask;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import tasks.ShowTask;

import com.velvovik.adapters.exchange.rendering.sdk.LifecycleTracker;
import com.velvovik.adapters.exchange.rendering.views.webview.WebViewHolder;
import com.velvovik.internal.EventWriter;
import com.velvovik.internal.content.AbstractAdContent;
import com.velvovik.internal.content.CasAdContent;
import com.velvovik.internal.main.AdapterRegistry;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.CoreAd;
import com.velvovik.sdk.base.AdTimer;
import com.velvovik.sdk.base.MainThreadExecutor;
import com.velvovik.sdk.screen.ScreenListener;
import com.google.android.gms.internal.ads.od0;
import com.moloco.sdk.internal.publisher.j0_2;

import errors.AdError2;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicLong;

import app.callbacks.MultiCallbackHandler;

public abstract class ScreenAd extends AbstractAdContent {

    /**
     * Static, so one dismissal time serves every instance; InterstitialAd2 sets it on dismissal
     * and reads it in getDelay.
     */
    public static final AtomicLong lastDismissTime = new AtomicLong(0L);
    /**
     * The ad currently on screen, or null; being static, it holds at most one ad across all
     * instances.
     */
    public static ScreenAd currentShownAd;

    /**
     * One timer for all instances, cancelled and cleared by releaseAd and onAdReady of any screen
     * ad.
     */
    public static AdTimer shownAdTimer;

    public final CallbackAdapter queue = new CallbackAdapter(6, false);

    public long lastLoadTime;

    /**
     * Holds one ad that finished loading during an impression; another load before the next loadAd
     * replaces it.
     */
    public CoreAd pendingAd;

    public Class activityClass;
    public Class adClass;
    public boolean isActivityShow;
    public boolean isShowing;
    public CallbackAdapter pendingQueue;

    public ScreenAd(Context context, String placementId, int adType) {
        super(context, new ScreenAdUnit(adType, placementId));
    }

    @Override
    public final void loadAd(int adType, Context recycleContext) {
        // Guards run in order: a displayed ad rejects the load with error 12, a ready unexpired ad
        // re-sends the loaded callback, a pending ad is restored, and only then does a real load
        // start.
        if (currentShownAd == this) {
            String message = "Ad load requested, but a screen ad is still being displayed";
            Logger2.log(5, this, message +
                    ". Please wait for the screen ad to be dismissed before loading a new one.");
            AdError2 error = new AdError2(12, message);
            // The error goes through MainThreadExecutor.post, so the failure callback is delivered
            // after this method returns.
            MainThreadExecutor.post(new ScreenTask(4, this, error));
            return;
        }
        if (loadedAd != null && !loadedAd.isExpired()) {
            Logger2.log(3, this, "Ad load requested, but an ad is already ready to be shown.");
            onAdStateLoaded(loadedAd);
            return;
        }
        CoreAd pendingAd = this.pendingAd;
        if (pendingAd != null) {
            this.pendingAd = null;
            if (j0_2.y(this, 2)) {
                Logger2.log(2, this, pendingAd.getSourceName() + ": Restore as pending content");
            }
            // currentShownAd is not this here, so onAdLoadSuccess passes the pending ad to the
            // normal success path instead of parking it again.
            onAdLoadSuccess(request, pendingAd);
            return;
        }
        super.loadAd(adType, recycleContext);
    }

    @Override
    public final void setState(CasAdContent newState) {
        // Nothing to do for screen ads
    }

    @Override
    public final void onAdStateLoaded(CoreAd coreAd) {
        ScreenListener screenListener = getScreenListener();
        // The loaded callback needs both a listener and an adState; with no listener the
        // pendingQueue path runs instead.
        if (screenListener != null) {
            CasAdContent adState = this.adState;
            if (adState != null) {
                screenListener.onAdLoaded(adState);
            }
        } else {
            CallbackAdapter pendingQueue = this.pendingQueue;
            if (pendingQueue != null && (this instanceof InterstitialAd2 || this instanceof RewardedAd2)) {
                // Queued entries of other types are skipped
                od0 node = (od0) pendingQueue.pending;
                while (node != null) {
                    node = (od0) node.e;
                    try {
                        throw new ClassCastException();
                    } catch (Throwable e) {
                    }
                }
            }
        }
    }

    @Override
    public final void onAdLoadFailed(CoreAd coreAd, AdError2 error) {
        // Only a failure of the displayed ad counts here and is reported as a show failure; code
        // 13 keeps the loaded ad instead of releasing it.
        if (this == currentShownAd) {
            currentShownAd = null;
            if (error.code != 13) {
                releaseAd(false);
            }
            notifyShowFailed(error, coreAd);
            if (autoloadEnabled) {
                loadAd(1, null);
            }
        }
    }

    @Override
    public void releaseAd(boolean sameUnitId) {
        // The timer is static, so releasing any screen ad cancels the one shared timer.
        AdTimer shownAdTimer = ScreenAd.shownAdTimer;
        if (shownAdTimer != null) {
            shownAdTimer.cancel();
        }
        ScreenAd.shownAdTimer = null;
        super.releaseAd(sameUnitId);
        // The follow-up task is posted only on a full release while nothing is displayed and the
        // queue holds entries.
        if (!sameUnitId && currentShownAd == null && queue.pending != null) {
            MainThreadExecutor.handler.post(new WebViewHolder(this, 13));
        }
    }

    public final boolean isLoaded() {
        // The displayed ad never counts as loaded.
        if (currentShownAd == this) return false;
        CoreAd coreAd = loadedAd;
        boolean isReady = coreAd != null && !coreAd.isExpired();
        int cooldown = getDelay();
        Logger2.log(3, this, "Check is loaded: " + isReady + ", cooldown: " + cooldown);
        // Example: an interstitial with an unexpired ad but 20000 ms left of its interval returns
        // false, since the delay must be below 1.
        return isReady && cooldown < 1;
    }

    public final ScreenListener getScreenListener() {
        return ((ScreenAdUnit) request).screenListener;
    }

    @Override
    public final void onAdReady(CoreAd coreAd) {
        if (this != currentShownAd) {
            return;
        }

        CasAdContent adState = this.adState;
        if (adState == null) {
            return;
        }

        // Once the ad reports ready, the shared show timer is cancelled and cleared.
        AdTimer timer = shownAdTimer;
        if (timer != null) {
            timer.cancel();
        }
        shownAdTimer = null;

        // The impression goes out only when onAdShown returns true; without a listener neither the
        // shown callback nor event 9 is sent.
        if (adState.onAdShown(coreAd, this)) {
            if (getScreenListener() == null) {
                return;
            }
            MainThreadExecutor.post(new ScreenTask(0, this, adState));

            BackgroundTask event = adState.mainAdapter.events.findTask(9);
            if (event != null) {
                EventWriter writer = (EventWriter) event.writer;
                writer.writeKey("show_mode");
                writer.writeString(isActivityShow ? "A" : "M");
                event.writeAdEvent(adState, null);
                MainThreadExecutor.dispatch(event);
            }
        }
    }

    @Override
    public final void onAdDestroyed(CoreAd coreAd) {
        CasAdContent adState = this.adState;
        if (adState != null) {
            ScreenListener screenListener2 = getScreenListener();
            if (screenListener2 != null) {
                screenListener2.onAdStarted(adState);
            }
        }
    }

    @Override
    public final void onAdLoadSuccess(AdRequest2 request, CoreAd coreAd) {
        // A load finishing while this ad is displayed is parked in pendingAd rather than passed to
        // the success path, which the next loadAd then does.
        if (this == currentShownAd) {
            pendingAd = coreAd;
            if (j0_2.y(this, 2)) {
                Logger2.log(2, this, coreAd.getSourceName() + ": Saved as pending content during impression");
            }
        } else {
            super.onAdLoadSuccess(request, coreAd);
        }
    }

    public void onAdClosed2(CoreAd ad) {
        // Pushes the next session time 10000 ms past now.
        Logger2.cooldownState.nextSessionTime = System.currentTimeMillis() + 10000L;

        // Cleared first so releaseAd's currentShownAd check can pass and the autoload below is not
        // rejected by loadAd's displayed-ad guard.
        currentShownAd = null;

        if (j0_2.y(this, 3)) {
            Logger2.log(3, this, ad.getSourceName() + ": Closed");
        }
        releaseAd(false);
        // Listener exceptions are logged so the autoload still runs; AssertionError is rethrown.
        try {
            if (adState != null) {
                ScreenListener screenListener = getScreenListener();
                if (screenListener != null) {
                    screenListener.onAdDismissed(adState);
                }
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable e) {
            Logger2.log(6, this,
                    "On Ad Dismissed " + Log.getStackTraceString(e));
        }

        if (autoloadEnabled) {
            loadAd(1, null);
        }
    }

    @Override
    public final void onAdClosed(CoreAd coreAd) {
        if (this != currentShownAd) {
            return;
        }

        CasAdContent adState = this.adState;
        // When checkAndSetFlag(16) returns true, no close task is scheduled.
        if (adState != null && adState.checkAndSetFlag(16)) {
            return;
        }

        ScreenTask closeTask = new ScreenTask(1, this, coreAd);
        MainThreadExecutor.scheduler.schedule(100, closeTask);
    }

    public final void show(Activity activity, boolean isActivityShow) {
        // The activity is held through a WeakReference, and the application is taken from it only
        // when the tracker has none yet.
        LifecycleTracker lifecycleTracker = Logger2.lifecycleTracker;
        ((MultiCallbackHandler) lifecycleTracker.activityHolder).target = new WeakReference<>(activity);
        if (lifecycleTracker.application == null) {
            Context applicationContext = activity.getApplicationContext();
            lifecycleTracker.application = applicationContext instanceof Application
                    ? (Application) applicationContext : null;
        }
        this.isActivityShow = isActivityShow;

        ScreenAdUnit unit = (ScreenAdUnit) request;
        // The show-request event is sent before the cooldown check, so rejected calls are recorded
        // too.
        BackgroundTask event = AdapterRegistry.createTask(7, unit.placementId);
        if (event != null) {
            event.writeFormat(unit.adType);
            EventWriter writer = (EventWriter) event.writer;
            writer.writeKey("show_mode");
            writer.writeString(this.isActivityShow ? "A" : "M");
            MainThreadExecutor.dispatch(event);
        }

        int cooldown = getDelay();
        // Example: 20500 ms of cooldown logs 20 seconds by integer division and fails with code 11
        // without scheduling a show.
        if (cooldown > 0) {
            Logger2.log(3, this, "Ad will be available in " + cooldown / 1000 + " seconds");
            notifyShowFailed(new AdError2(11, null), null);
            return;
        }

        ShowTask showTask = new ShowTask(this, true, 3);
        MainThreadExecutor.scheduler.schedule(0, showTask);
    }

    public final void notifyShowFailed(AdError2 error, CoreAd coreAd) {
        int errorCode = error.code;
        String message = "Show Failed: " + error;
        if (coreAd != null) {
            if (j0_2.y(this, 6)) {
                Logger2.log(6, this, coreAd.getSourceName() + ": " + message);
            }
        } else {
            Logger2.log(6, this, message);
        }

        boolean isActivityShow = this.isActivityShow;
        boolean skipCallback = false;
        // For activity shows, codes 1, 11, 12 and 13 skip the listener callback while logging and
        // event 8 still happen; other show modes always call back.
        if (isActivityShow) {
            skipCallback = errorCode == 1 ||
                    errorCode == 11
                    || errorCode == 12
                    || errorCode == 13;
        }
        ScreenAdUnit unit = (ScreenAdUnit) request;
        if (!skipCallback) {
            try {
                ScreenListener screenListener = getScreenListener();
                if (screenListener != null) {
                    screenListener.onAdShowFailed(unit.adType, error);
                }
            } catch (AssertionError e) {
                throw e;
            } catch (Throwable e) {
                Logger2.log(6, this,
                        "On Ad Failed To Show " + Log.getStackTraceString(e));
            }
        }

        BackgroundTask event = AdapterRegistry.createTask(8, unit.placementId);
        if (event != null) {
            EventWriter writer = (EventWriter) event.writer;
            writer.writeKey("error_code");
            writer.writeInt(errorCode);
            writer.writeKey("show_mode");
            writer.writeString(this.isActivityShow ? "A" : "M");
            CasAdContent adState = this.adState;
            // Full ad details are written only when both the ad and adState exist; otherwise the
            // event carries just the ad type.
            if (coreAd != null && adState != null) {
                event.writeAdEvent(adState, null);
            } else {
                event.writeFormat(unit.adType);
            }
            MainThreadExecutor.dispatch(event);
        }
    }

    @Override
    public void onLoadError(AdError2 error) {
        ScreenListener screenListener = getScreenListener();
        // With a listener present it alone receives the failure with the unit's ad type, and
        // pendingQueue is not touched.
        if (screenListener != null) {
            screenListener.onAdLoadFailed(((ScreenAdUnit) request).adType, error);
            return;
        }
        CallbackAdapter pendingQueue = this.pendingQueue;
        if (pendingQueue != null) {
            od0 node = (od0) pendingQueue.pending;
            if (node != null && (this instanceof InterstitialAd2 || this instanceof RewardedAd2)) {
                // Queued entries of other types are skipped
                while (node != null) {
                    node = (od0) node.e;
                    try {
                        throw new ClassCastException();
                    } catch (Throwable e) {
                    }
                }
            }
        }
    }

}
