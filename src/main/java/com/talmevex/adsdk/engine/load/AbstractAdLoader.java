/*
 * Turns one loadAd call into one result delivered to the caller. The slot is tagged and enqueued
 * with the engine under a PendingLoad listener, and a timeout is armed from ConfigManager. Engine
 * success goes to resolveAd, which builds the ad through the subclass's createAd and installs a
 * LoadCallback on it. Engine errors, ad failures and timeouts all end in onLoadFailed or failLoad.
 * These paths share the PendingLoad flags (finished, timedOut, stopped), so only the first outcome
 * reaches the caller, through PostingAdLoadCallback. The static startTimes map is shared by every
 * loader, keyed by ad unit ID.
 */
package com.talmevex.adsdk.engine.load;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talmevex.adsdk.Talmevex;
import com.talmevex.adsdk.ad.BaseAd2;
import com.talmevex.adsdk.api.base.Ad;
import com.talmevex.adsdk.api.base.AdError;
import com.talmevex.adsdk.api.base.AdLoadCallback;
import com.talmevex.adsdk.api.base.AdLoader;
import com.talmevex.adsdk.api.base.AdSlot;
import com.talmevex.adsdk.base.common.task.TaskExecutor;
import com.talmevex.adsdk.engine.AdEngine;
import com.talmevex.adsdk.inner.config.ConfigManager;
import com.talmevex.adsdk.inner.event.EventTracker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractAdLoader<U extends Ad, T extends AdSlot>
        implements AdLoader<T>, LoadableAd.LoadCallback<U> {

    /** Tracks in-flight load start times keyed by ad unit ID. */
    private static final Map<String, Long> startTimes = new ConcurrentHashMap<>();

    /**
     * Never null: the constructor always wraps the caller's callback, even when none is given.
     */
    private final PostingAdLoadCallback<U> callback;
    private final String adSpace;

    /**
     * With a null callback the wrapper has no delegate, so every result is silently dropped.
     */
    public AbstractAdLoader(AdLoadCallback<U> callback, String adSpace) {
        if (callback == null) {
            this.callback = new PostingAdLoadCallback<>();
        } else {
            this.callback = new PostingAdLoadCallback<>(callback);
        }
        this.adSpace	= adSpace;
    }

    public static void resetState() {
    }

    /**
     * Returns the live shared map, so removals through it also affect loadAd and failLoad.
     */
    public static Map getStartTimes() {
        return startTimes;
    }

    /**
     * The ad unit comes from the request's slotId, falling back to the pending load's adunitId
     * when that is empty; the start-time entry is removed before any result is delivered.
     */
    public final void onLoadFailed(PendingLoad pendingLoad, int p_ErrorCode, String p_Message, AdSlot p_Request) {
        if (p_Request != null) {
            p_Request.complete();
        }
        String adunitId;
        if (p_Request != null) {
            adunitId = p_Request.slotId;
        } else {
            adunitId = null;
        }
        if (TextUtils.isEmpty(adunitId)) {
            adunitId = pendingLoad.adunitId;
        }
        if (!TextUtils.isEmpty(adunitId)) {
            startTimes.remove(adunitId);
        }
        EventTracker.reportLoadError(p_ErrorCode, p_Message, p_Request);
        pendingLoad.cancelTimeout();
        // The previous finished value is captured first. Example: timeoutTask reports 713 while
        // finished is false, so it is delivered. A later success re-enters with 713 and finished
        // already true, and is suppressed. A later engine error with another code is suppressed
        // because it is not 713.
        boolean alreadyFinished = pendingLoad.finished;
        pendingLoad.finished = true;
        pendingLoad.getAdId();
        // After a timeout only the timeout error itself is delivered, and only once
        if (pendingLoad.timedOut && (p_ErrorCode != 713 || alreadyFinished)) {
            return;
        }
        // For no-fill codes a fixed message replaces the one the engine supplied.
        String message = AdError.isNoAdFillError(p_ErrorCode) ? "No ad fill" : p_Message;
        callback.onError(new AdError(p_ErrorCode, message));
    }

    /**
     * {@inheritDoc}
     *
     * <p>Template method: resets the slot, hands the load to the engine
     * with a {@link PendingLoad} listener, and primes the timeout timer.</p>
     */
    @Override
    public void loadAd(final T data) {
        // Resets attempts so a reused slot starts counting again from zero.
        data.attempts = 0;
        data.loadInfo.adSpace = adSpace;
        final String adunitId = data.slotId;
        PendingLoad pendingLoad = new PendingLoad(this, data, adunitId) {

            @Override
            public void onLoadSuccess(final int p_Id, final AdSlot p_Request, final LoadContext context) {
                p_Request.complete();
                // A success that arrives after the timer fired is turned into another 713 report,
                // which the check in onLoadFailed suppresses.
                if (timedOut) {
                    onLoadFailed(this, 713, AdError.getMessage(713), response == null ? null : response.slot);
                    return;
                }
                EventTracker.reportRequestSuccess(p_Request, context.config);
                resolveAd(this, p_Id, p_Request, context);
            }

            @Override
            public void onLoadError(final int p_Id, final int p_ErrorCode, final String p_Message, final AdSlot p_Request) {
                final PendingLoad pending = this;
                // The error is posted to TaskExecutor rather than handled inline, so onLoadFailed
                // runs outside the engine's call.
                TaskExecutor.post(3, new Runnable() {

                    @Override
                    public void run() {
                        onLoadFailed(pending, p_ErrorCode, p_Message, p_Request);
                    }
                });
            }
        };
        if (!TextUtils.isEmpty(adunitId)) {
            // Records the start time before enqueueing, so a synchronous engine reply can already
            // remove it.
            startTimes.put(adunitId, SystemClock.elapsedRealtime());
        }
        // When enqueue returns null, response stays null and no timer is armed; timeoutTask also
        // returns early without a response.
        AdEngine.PendingLoad<AdSlot> response = Talmevex.enqueue(data, pendingLoad);
        if (response != null) {
            pendingLoad.response = response;
            ConfigManager.getInstance();
            long timeoutMs = ConfigManager.getAdTimeout();
            // A timeout of zero or below disables the timer entirely.
            if (timeoutMs > 0) {
                TaskExecutor.post(3, pendingLoad.timeoutTask, timeoutMs);
            }
        }
    }

    @Override
    public final void onAdLoaded(U ad) {
        boolean isBaseAd = ad instanceof BaseAd2;
        if (isBaseAd) {
            BaseAd2 baseAd = (BaseAd2) ad;
            // Fill reporting and session start happen once per ad, guarded by reportedExposure;
            // reportStart runs on every delivery.
            if (!baseAd.reportedExposure) {
                baseAd.reportedExposure = true;
                baseAd.request.session.start();
                boolean fromCache = ((Boolean) baseAd.getExtra("is_cache", Boolean.FALSE)).booleanValue();
                EventTracker.reportFilled(baseAd);
            }
        }
        if (isBaseAd) {
            ((BaseAd2) ad).reportStart();
        }
        callback.onAdLoaded(ad);
    }

    @Override
    public final void onAdFailed(U ad, int code, String msg) {
        if (ad instanceof BaseAd2) {
            ((BaseAd2) ad).fail(code, msg);
        }
        callback.onError(new AdError(code, msg));
    }

    /**
     * createAd returning null fails the load with 709, and an ad that is not a LoadableAd fails
     * with 707. Otherwise the engine response's stage is set to 3 and the ad's own load result is
     * routed back here.
     */
    public final void resolveAd(final PendingLoad pendingLoad,
                           final int p_Id,
                           final AdSlot p_Request,
                           final LoadContext context) {
        final U ad = createAd(context);
        if (ad == null) {
            failLoad(p_Request.slotId, pendingLoad, null, 709, AdError.getMessage(709));
            return;
        }
        if (ad instanceof LoadableAd) {
            if (pendingLoad.response != null) {
                pendingLoad.response.stage = 3;
            }
            ((LoadableAd<U>) ad).setLoadCallback(new LoadableAd.LoadCallback<U>() {

                @Override
                public void onAdLoaded(U ad) {
                    final AbstractAdLoader loader = AbstractAdLoader.this;
                    final String adunitId = p_Request.slotId;
                    // Success is posted; it clears the start time, marks the attempt finished and
                    // stops the timer, then drops the ad if the attempt already timed out or was
                    // stopped.
                    TaskExecutor.post(3, new Runnable() {

                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(adunitId)) {
                                AbstractAdLoader.getStartTimes().remove(adunitId);
                            }
                            pendingLoad.finished = true;
                            AbstractAdLoader.resetState();
                            pendingLoad.cancelTimeout();
                            if (pendingLoad.timedOut || pendingLoad.stopped) {
                                return;
                            }
                            loader.onAdLoaded(ad);
                        }
                    });
                }

                @Override
                public void onAdFailed(U p_Ad, int p_ErrorCode, String p_Message) {
                    dispatchFailure(AbstractAdLoader.this, p_Request.slotId, pendingLoad, p_Ad, p_ErrorCode, p_Message);
                }
            });
        } else {
            failLoad(p_Request.slotId, pendingLoad, ad, 707, "Unknown ad.");
        }
    }

    /**
     * Factory method overridden by subclasses to construct the concrete ad
     * from a resolved {@link LoadContext}.
     *
     * @param context the load context carrying the resolved configuration
     * @return the ad instance to configure with a load callback, or {@code null}
     */
    public U createAd(LoadContext context) {
        // The default builds nothing, so a subclass that does not override this always fails with
        // 709.
        return null;
    }

    /**
     * Static entry point that lets the anonymous callback reach the private failLoad of the given
     * loader.
     */
    public static void dispatchFailure(AbstractAdLoader adLoader,
                                          String p_AdunitID,
                                          AbstractAdLoader.PendingLoad pendingLoad,
                                          Ad p_Ad,
                                          int p_ErrorCode,
                                          String p_Message) {
        adLoader.failLoad(p_AdunitID, pendingLoad, p_Ad, p_ErrorCode, p_Message);
    }

    /**
     * Performs the same cleanup as the success path. Unlike onLoadFailed, it drops every failure
     * after a timeout or stop, and no 713 exception applies here.
     */
    @SuppressWarnings("unchecked")
    private void failLoad(String p_AdunitID,
                          PendingLoad pendingLoad,
                          U p_Ad,
                          int p_ErrorCode,
                          String p_Message) {
        if (!TextUtils.isEmpty(p_AdunitID)) {
            startTimes.remove(p_AdunitID);
        }
        pendingLoad.cancelTimeout();
        pendingLoad.finished = true;
        pendingLoad.getAdId();
        if (pendingLoad.timedOut || pendingLoad.stopped) {
            return;
        }
        onAdFailed(p_Ad, p_ErrorCode, p_Message);
    }

    /**
     * A single in-flight load attempt that bridges the engine's callback
     * interface to the loader's logic, including timeout handling.
     */
    public abstract class PendingLoad implements LoadListener2 {

        /**
         * Stays null until enqueue returns a non-null engine response.
         */
        AdEngine.PendingLoad<AdSlot> response;
        /**
         * Set only by timeoutTask; once true, later outcomes are suppressed.
         */
        boolean timedOut = false;
        boolean stopped = false;
        /**
         * Set by every terminal path, so a timer firing late sees it and does nothing.
         */
        boolean finished = false;
        AdSlot info;
        String adunitId;
        final long startTime;
        private boolean scheduled = false;
        /**
         * Returns early when there is no response or the attempt is already finished. Otherwise it
         * marks the attempt timed out and the engine response canceled, and copies the stage into
         * retries when retries is still 0 (stage 3 after resolveAd gives 3). It then reports 713.
         */
        final Runnable timeoutTask = new Runnable() {

            @Override
            public void run() {
                if (response == null || finished) {
                    return;
                }
                timedOut = true;
                response.canceled = true;
                if (response.retries == 0) {
                    response.retries = response.stage;
                }
                onLoadFailed(PendingLoad.this, 713, AdError.getMessage(713), response.slot);
            }
        };
        private final AbstractAdLoader loader;

        /**
         * Creates a pending load.
         *
         * @param p_Loader the owning loader
         * @param info     the slot configuration for this load
         * @param adunitId the ad unit ID
         */
        public PendingLoad(AbstractAdLoader p_Loader, AdSlot info, String adunitId) {
            this.adunitId = adunitId;
            this.loader = p_Loader;
            this.info = info;
            this.startTime = SystemClock.elapsedRealtime();
        }

        /**
         * Cancels the timeout timer for this attempt.
         */
        public final void cancelTimeout() {
            TaskExecutor.cancel(timeoutTask);
            if (!scheduled) {
                scheduled = true;
            }
        }

        /**
         * Resolves the ad ID for this attempt, preferring the engine response's
         * slot ID when available.
         *
         * @return the resolved ad unit ID
         */
        public final String getAdId() {
            AdEngine.PendingLoad response = this.response;
            String id = response == null ? null : ((AdSlot) response.slot).slotId;
            // An empty slot ID on the response falls back to the ID given at construction.
            return TextUtils.isEmpty(id) ? this.adunitId : id;
        }
    }

}
