/*
 * Runs one of many small callbacks posted to a handler or executor. The branch is picked by an
 * integer case id fixed at construction, and each branch casts the two untyped arguments to the
 * types it expects. Branches cover work-manager foreground setup, player state updates once
 * operations are acknowledged, playback analytics events, audio track release, result delivery, ad
 * SDK callbacks and MRAID geometry updates pushed to a web view. A case id paired with arguments
 * of other types fails with ClassCastException only when run, so each creator must pass the pair
 * its case expects. Any id other than 0 to 28 reaches the consent dismiss-listener branch.
 */
package app.dispatch;

import android.content.Context;
import android.graphics.Rect;
import android.media.AudioTrack;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.util5.ActionHandler;
import androidx.activity.OnBackPressedDispatcher;
import app.activity.LifecycleBinding;
import app.analytics.EventTime;
import app.analytics.PlaybackEventLogger;
import app.audio.AudioOutput;
import app.buildings.BlockVolume;
import app.callbacks.Callback2;
import app.translation.ApiCompatHelper;
import app.holder.ComponentHolder;
import app.dispatch2.AnalyticsBundles;
import app.dispatch2.AppServices;
import app.dispatch2.BuildingSpec;
import app.dispatch2.ConcatenatedTimeline;
import app.dispatch2.EngineBootstrap;
import app.dispatch2.IntentRouter;
import app.dispatch2.Period;
import app.dispatch2.SourceHolder;
import app.dispatch2.Timeline;
import app.events.EventDispatcher2;
import app.futures.CancellationMarker;
import app.futures.ResultFuture;
import app.model.ChunkFlushBlock;
import checks.Checks;
import android.os.ConditionVariable;
import app.network.StateProvider;
import app.network.Util2;
import app.pending.PendingResult;
import app.playback.StateConsumer;
import app.queue.QueuedResult;
import app.results.ResultSink;
import app.player.PeriodId;
import app.source.SamplingHelper;
import app.video.VideoState;
import q8.StringFormat;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.r2_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.internal.ads.ix1;
import com.inmobi.ads.InMobiBanner;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; it is fixed for the life of the object, so one instance always
     * does the same work each time it runs.
     */
    public final int caseId;
    /**
     * Its runtime type depends on caseId, for example a WorkForegroundRunnable for case 0 or an
     * AudioTrack for case 12.
     */
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Stores the arguments without checking their types; a mismatch with caseId surfaces only when
     * run casts them.
     */
    public DispatchRunnable(int caseId, Object firstArg, Object secondArg) {
        this.caseId = caseId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    // Always runs the dismiss-listener branch, whatever case id is passed.
    public DispatchRunnable(int unusedCaseId, com.velvovik.internal.consent.ConsentFlow firstArg, BlockVolume secondArg) {
        // The id argument is ignored; 29 matches no case label, which is how the default branch is
        // reached.
        this.caseId = 29;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Backs case 14. It resolves the event time for the logger's current period and sends event
     * 1020 carrying the listener in an EventDispatcher2 built with 9. Case 10 sends the same event
     * id but wraps the listener in an ActionHandler built with 3.
     */
    private void notifyListeners() {
        ChunkFlushBlock bundle = (ChunkFlushBlock) this.firstArg;
        ix1 listener = (ix1) this.secondArg;

        // Takes the listener's monitor once before reporting.
        synchronized (listener) { }

        IntentRouter router = (IntentRouter) bundle.target;
        int eventId = Util2.SDK_INT;
        PlaybackEventLogger eventLogger = router.player.eventLogger;
        SamplingHelper key = (SamplingHelper) eventLogger.periodTracker.currentPeriodId;
        // The event time is built from the period the tracker holds when this runs, not when the
        // task was posted, so the event is attributed to whatever period is current at that
        // moment.
        EventTime eventTime = eventLogger.eventTimeFor(key);
        EventDispatcher2 call = new EventDispatcher2(eventTime, listener, 9);
        eventLogger.sendEvent(eventTime, 1020, call);
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0: {
                WorkForegroundRunnable workForegroundRunnable = (WorkForegroundRunnable) this.firstArg;
                ResultFuture future = (ResultFuture) this.secondArg;
                // If the work's own future already holds a cancellation marker, the derived future
                // is cancelled and the worker is not asked for foreground info.
                if (workForegroundRunnable.future.value instanceof CancellationMarker) {
                    future.cancel(true);
                } else {
                    future.setFuture(workForegroundRunnable.worker.getForegroundInfoAsync());
                }
                return;
            }

            case 1: {
                AnalyticsBundles player = (AnalyticsBundles) this.firstArg;
                AppServices operation = (AppServices) this.secondArg;
                // Each operation acknowledges some pending operations, and state is applied only
                // once the count reaches zero. Example: with 2 pending and an operation carrying 1
                // ack, the count drops to 1 and only its reasons are recorded; a later operation
                // with 1 ack brings it to 0 and applies its playback info.
                player.pendingOperationCount -= operation.operationAcks;
                // Reasons are stored on the player rather than used at once, so a discontinuity
                // reported by an earlier operation is kept while later acks are still pending.
                if (operation.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = operation.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }
                if (operation.hasChangeReason) {
                    player.pendingChangeReason = operation.changeReason;
                }
                if (player.pendingOperationCount == 0) {
                    Timeline newTimeline = operation.playbackInfo.timeline;
                    Timeline previousTimeline = player.playbackInfo.timeline;
                    boolean windowOrPeriodChanged;
                    long oldActivePeriodPositionUs;
                    // Going from a non-empty to an empty timeline clears the masked window index
                    // and position, so a stale seek target is not reused.
                    if (!previousTimeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingPositionMs = 0L;
                    }
                    if (!newTimeline.isEmpty()) {
                        // Assumes the new timeline is a ConcatenatedTimeline with one child per
                        // source holder; checkState fails if the counts differ, otherwise each
                        // holder receives the child at its own index.
                        Timeline[] concatenatedTimelines = ((ConcatenatedTimeline) newTimeline)
                                .timelines;
                        List<Timeline> timelines = Arrays.asList(concatenatedTimelines);
                        boolean isTrue = timelines.size() == player.sourceHolders.size();
                        Checks.checkState(isTrue);
                        for (int i10 = 0; i10 < timelines.size(); i10++) {
                            ((SourceHolder) player.sourceHolders.get(i10)).timeline = timelines.get(i10);
                        }
                    }
                    if (player.pendingDiscontinuity) {
                        // The position counts as unchanged only when the period id matches and the
                        // requested content position equals the recorded discontinuity start; any
                        // other combination is treated as a window or period change.
                        if (operation.playbackInfo.periodId.equals(player.playbackInfo.periodId)
                                && operation.playbackInfo.requestedContentPositionUs == player.playbackInfo.discontinuityStartPositionUs) {
                            windowOrPeriodChanged = false;
                        } else {
                            windowOrPeriodChanged = true;
                        }
                        if (windowOrPeriodChanged) {
                            // For an empty timeline or an ad period the requested content position
                            // is used as is; otherwise the period's offset in its window is added.
                            // Example: a requested 2,000,000 us in a period that starts 500,000 us
                            // into its window gives 2,500,000 us.
                            if (newTimeline.isEmpty() || operation.playbackInfo.periodId.isAd()) {
                                oldActivePeriodPositionUs = operation.playbackInfo.requestedContentPositionUs;
                            } else {
                                EngineBootstrap newPlaybackInfo = operation.playbackInfo;
                                PeriodId newPeriodId = newPlaybackInfo.periodId;
                                long newRequestedContentPositionUs = newPlaybackInfo.requestedContentPositionUs;
                                Object periodUid = newPeriodId.periodUid;
                                Period period = player.period;
                                newTimeline.getPeriodByUid(periodUid, period);
                                oldActivePeriodPositionUs =
                                    newRequestedContentPositionUs + period.positionInWindowUs;
                            }
                        } else {
                            // unset time
                            oldActivePeriodPositionUs = -9223372036854775807L;
                        }
                    } else {
                        windowOrPeriodChanged = false;
                        // unset time
                        oldActivePeriodPositionUs = -9223372036854775807L;
                    }
                    // Cleared before the update so the next batch of operations starts without a
                    // pending discontinuity.
                    player.pendingDiscontinuity = false;
                    EngineBootstrap playbackInfo = operation.playbackInfo;
                    int positionDiscontinuityReason = player.pendingChangeReason;
                    int timelineChangeReason = player.pendingDiscontinuityReason;
                    // The reasons passed here come from the player's accumulated fields, so
                    // reasons from earlier operations in the batch are applied together with this
                    // operation's playback info.
                    player.updatePlaybackInfo(playbackInfo, 1, positionDiscontinuityReason, windowOrPeriodChanged, timelineChangeReason, oldActivePeriodPositionUs,
                        -1, false);
                }
                return;
            }

            case 2: {
                // The finally block schedules the next task even when the wrapped runnable throws,
                // so scheduling continues after a failure and the exception still propagates.
                try {
                    ((Runnable) this.firstArg).run();
                } finally {
                    ((ScopedTask) this.secondArg).scheduleNext();
                }
                return;
            }

            case 3: {
                // Forwards both arguments to one static method; cases 4, 6, 7 and 17 to 20 follow
                // the same pattern with their own types.
                com.vungle.ads.internal.load.k.a((com.vungle.ads.internal.load.l_2) this.firstArg, (Throwable) this.secondArg);
                return;
            }

            case 4: {
                ApiCompatHelper.applyTranslationResponses((androidx.compose.ui.contentcapture.AndroidContentCaptureManager) this.firstArg, (LongSparseArray) this.secondArg);
                return;
            }

            case 5: {
                // The provider's state is read when this runs, not when the task was posted, and
                // handed straight to the consumer.
                StateProvider dispatcher = (StateProvider) this.firstArg;
                ((StateConsumer) this.secondArg).accept(dispatcher.state());
                return;
            }

            case 6: {
                InMobiBanner.a((InMobiBanner) this.firstArg, (Callback2) this.secondArg);
                return;
            }

            case 7: {
                LevelPlayNativeAd.e((LevelPlayNativeAd) this.firstArg, (IronSourceError) this.secondArg);
                return;
            }

            case 8: {
                ComponentActivity activity = (ComponentActivity) this.firstArg;
                OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) this.secondArg;
                // Registers an observer that binds the back-press dispatcher to the activity's
                // lifecycle; nothing is bound until this task actually runs.
                LifecycleBinding listener = new LifecycleBinding(0, dispatcher, activity);
                activity.getLifecycle().addObserver(listener);
                return;
            }

            case 9: {
                ChunkFlushBlock bundle = (ChunkFlushBlock) this.firstArg;
                VideoState fragment = (VideoState) this.secondArg;
                IntentRouter player = (IntentRouter) bundle.target;
                int eventId = Util2.SDK_INT;
                AnalyticsBundles impl = player.player;
                // The new video state is stored on the player before listeners are notified with
                // event 25, so a listener that reads the player sees the new value.
                impl.videoState = fragment;
                impl.listeners.sendEvent(25, new BuildingSpec(fragment));
                return;
            }

            case 10: {
                ChunkFlushBlock bundle = (ChunkFlushBlock) this.firstArg;
                ix1 listener = (ix1) this.secondArg;
                synchronized (listener) { }
                IntentRouter player = (IntentRouter) bundle.target;
                int eventId = Util2.SDK_INT;
                PlaybackEventLogger eventLogger = player.player.eventLogger;
                SamplingHelper key = (SamplingHelper) eventLogger.periodTracker.currentPeriodId;
                EventTime eventTime = eventLogger.eventTimeFor(key);
                ActionHandler call = new ActionHandler(eventTime, listener, 3);
                eventLogger.sendEvent(eventTime, 1020, call);
                return;
            }

            case 11: {
                ComponentHolder manager = (ComponentHolder) this.firstArg;
                ix1 listener2 = (ix1) this.secondArg;
                synchronized (listener2) { }

                IntentRouter router2 = (IntentRouter) manager.primary;
                int eventId2 = Util2.SDK_INT;
                PlaybackEventLogger eventLogger2 = router2.player.eventLogger;
                SamplingHelper key2 = (SamplingHelper) eventLogger2.periodTracker.currentPeriodId;
                EventTime eventTime2 = eventLogger2.eventTimeFor(key2);
                // Sends event 1013 with a handler built only from 28; the listener takes part in
                // the monitor step but is not passed into the event.
                androidx.room.o_2 call2 = new androidx.room.o_2(28);
                eventLogger2.sendEvent(eventTime2, 1013, call2);
                return;
            }

            case 12: {
                AudioTrack audioTrack = (AudioTrack) this.firstArg;
                ConditionVariable conditionVariable = (ConditionVariable) this.secondArg;
                // Flush and release sit in try so that, even if either throws, the waiting thread
                // is released and the pending-release count still goes down.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    conditionVariable.open();
                    // The shared counter tracks releases still in flight; the last one to finish
                    // shuts the release executor down and sets it to null. Example: with 2
                    // pending, this run leaves 1 and keeps the executor; the next run leaves 0 and
                    // shuts it down.
                    synchronized (AudioOutput.releaseLock) {
                        int nextReleaseCounter = AudioOutput.pendingReleaseCount - 1;
                        AudioOutput.pendingReleaseCount = nextReleaseCounter;
                        if (nextReleaseCounter == 0) {
                            AudioOutput.releaseExecutor.shutdown();
                            AudioOutput.releaseExecutor = null;
                        }
                    }
                }
                return;
            }

            // Same steps as case 9, with the player reached through the same bundle target: record
            // the video state, then notify with event 25.
            case 13: {
                ChunkFlushBlock bundle = (ChunkFlushBlock) this.firstArg;
                VideoState listener3 = (VideoState) this.secondArg;
                IntentRouter router3 = (IntentRouter) bundle.target;
                int eventId3 = Util2.SDK_INT;
                AnalyticsBundles player = router3.player;
                player.videoState = listener3;
                player.listeners.sendEvent(25, new BuildingSpec(listener3));
                return;
            }

            case 14: {
                notifyListeners();
                return;
            }

            case 15: {
                ResultSink runnable = (ResultSink) this.firstArg;
                PendingResult task = (PendingResult) this.secondArg;
                // Delivers the value stored on the pending result; case 16 does the same for a
                // queued result.
                runnable.deliver(task.value);
                return;
            }

            case 16: {
                ResultSink runnable = (ResultSink) this.firstArg;
                QueuedResult task = (QueuedResult) this.secondArg;
                runnable.deliver(task.value);
                return;
            }

            case 17: {
                AppLovinFullscreenActivity launcher = (AppLovinFullscreenActivity) this.firstArg;
                Long aLong = (Long) this.secondArg;
                AppLovinFullscreenActivity.e(launcher, aLong);
                return;
            }

            case 18: {
                AppLovinFullscreenActivity launcher = (AppLovinFullscreenActivity) this.firstArg;
                r2_2 ad = (r2_2) this.secondArg;
                AppLovinFullscreenActivity.f(launcher, ad);
                return;
            }

            case 19: {
                com.applovin.impl.sdk.nativeAd.b_2 feedbackView = (com.applovin.impl.sdk.nativeAd.b_2) this.firstArg;
                AppLovinNativeAdImpl ad = (AppLovinNativeAdImpl) this.secondArg;
                com.applovin.impl.sdk.nativeAd.b_2.e(feedbackView, ad);
                return;
            }

            case 20: {
                AppLovinAdapterAdViewListener listener4 = (AppLovinAdapterAdViewListener) this.firstArg;
                AppLovinAd appLovinAd = (AppLovinAd) this.secondArg;
                AppLovinAdapterAdViewListener.a(listener4, appLovinAd);
                return;
            }

            case 21: {
                androidx.localbroadcastmanager.content.a_2 handlerWrapper = (androidx.localbroadcastmanager.content.a_2) this.firstArg;
                Message message = (Message) this.secondArg;
                // The handler comes from the wrapper's b field; the message's "value" string goes
                // to its d method, and any exception raised while reading or handling it is passed
                // to e instead of propagating.
                com.velvovik.adapters.exchange.rendering.mraid.handler.a_2 handler = (com.velvovik.adapters.exchange.rendering.mraid.handler.a_2) handlerWrapper.b;
                try {
                    handler.d(message.getData().getString("value"));
                } catch (Exception e) {
                    handler.e(e);
                }
                return;
            }

            case 22: {
                com.velvovik.adapters.exchange.rendering.video.m_2 task = (com.velvovik.adapters.exchange.rendering.video.m_2) this.firstArg;
                com.velvovik.adapters.exchange.rendering.video.b_2 view = (com.velvovik.adapters.exchange.rendering.video.b_2) this.secondArg;
                // f7 holds the task's c value, the figure logged as the video duration.
                long f7 = task.c;
                try {
                    com.velvovik.adapters.exchange.rendering.video.d_2 videoPlayerView = view.getVideoPlayerView();
                    // Without a player view there is nothing to measure, and the stored position
                    // in task.a is left unchanged.
                    if (videoPlayerView == null) {
                        return;
                    }
                    long currentPosition = ((com.velvovik.adapters.exchange.rendering.video.f_2) videoPlayerView).getCurrentPosition();
                    // A limit of -1 disables the cutoff; otherwise, once the position reaches it,
                    // both durations are logged and p and then D.D are called on the controller.
                    if (task.h != -1 && currentPosition >= task.h) {
                        String name = com.velvovik.adapters.exchange.rendering.video.b_2.class.getName();
                        StringBuilder sb = new StringBuilder("VAST duration reached, video interrupted. VAST duration:");
                        sb.append(task.h);
                        sb.append(" ms, Video duration: ");
                        sb.append(f7);
                        sb.append(" ms");
                        com.velvovik.adapters.exchange.a_2.b(2, name, sb.toString());
                        com.velvovik.adapters.exchange.rendering.video.f_2 videoPlaybackController = (com.velvovik.adapters.exchange.rendering.video.f_2) videoPlayerView;
                        videoPlaybackController.p();
                        videoPlaybackController.D.D();
                    }

                    long lastPosition = task.a;
                    // A position of 0 after a positive stored position is replaced by f7. Example:
                    // stored 14,000, current 0 and f7 15,000 store 15,000, while a current 9,000
                    // stores 9,000.
                    if (currentPosition == 0 && lastPosition > 0) {
                        lastPosition = f7;
                    } else {
                        lastPosition = currentPosition;
                    }

                    task.a = lastPosition;

                } catch (Exception e) {
                    StringBuilder sb2 = new StringBuilder("Getting currentPosition from VideoCreativeView  failed: ");
                    com.applovin.impl.adview.w_2.x(e, sb2, "m");
                }

                return;
            }

            case 23: {
                com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2 mraid = (com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2) this.firstArg;
                Rect rect = (Rect) this.secondArg;
                View view = mraid.c;
                // Writes the view's visible area in global coordinates into the Rect passed in, so
                // its owner sees the result only after this task has run.
                view.getGlobalVisibleRect(rect);
                return;
            }

            case 24: {
                com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2 mraid = (com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2) this.firstArg;
                Runnable onComplete = (Runnable) this.secondArg;
                View rootView = mraid.c;
                com.velvovik.adapters.exchange.rendering.mraid.methods.a_2 methods = mraid.i;

				Context context = mraid.b;
                // Without a context the screen rectangles are not refreshed, and the later
                // setScreenSize call reports whatever methods.c held before.
                if (context != null) {
                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    int screenWidth = metrics.widthPixels;
                    int screenHeight = metrics.heightPixels;
                    Rect screenRect = (Rect) methods.b;
                    screenRect.set(0, 0, screenWidth, screenHeight);
                    methods.o(screenRect, (Rect) methods.c);
                }

                // One two-element buffer is reused for every getLocationOnScreen call, so each
                // position is read out before the next call overwrites it.
                int[] location = new int[2];
                View parent = mraid.d();
                // Without a parent the parent rectangles keep their previous values, and those
                // values then feed setMaxSize and the max size rectangle.
                if (parent != null) {
                    parent.getLocationOnScreen(location);
                    int left = location[0];
                    int top = location[1];
                    int width = parent.getWidth();
                    int height = parent.getHeight();
                    Rect parentRect = (Rect) methods.d;
                    parentRect.set(left, top, left + width, top + height);
                    methods.o(parentRect, (Rect) methods.e);
                }

                rootView.getLocationOnScreen(location);
                int viewLeft = location[0];
                int viewTop = location[1];
                int viewWidth = rootView.getWidth();
                int viewHeight = rootView.getHeight();
                Rect viewRect = (Rect) methods.f;
                Rect defaultPositionRect = (Rect) methods.i;
                Rect absoluteRect = (Rect) methods.g;
                viewRect.set(viewLeft, viewTop, viewLeft + viewWidth, viewTop + viewHeight);
                methods.o(viewRect, absoluteRect);

                mraid.h.getLocationOnScreen(location);
                int contentLeft = location[0];
                int contentTop = location[1];
                int contentWidth = mraid.h.getWidth();
                int contentHeight = mraid.h.getHeight();
                Rect contentRect = (Rect) methods.h;
                contentRect.set(contentLeft, contentTop, contentLeft + contentWidth, contentTop + contentHeight);
                methods.o(contentRect, defaultPositionRect);

                Rect absoluteParentRect = (Rect) methods.e;
                // The max size rectangle is anchored at 0,0 and takes the width and height of the
                // converted parent rectangle.
                methods.j = new Rect(0, 0, absoluteParentRect.width(), absoluteParentRect.height());

                com.velvovik.adapters.exchange.rendering.views.webview.mraid.e_2 jsInterface = mraid.d;
                Rect maxRect = (Rect) methods.c;
                Locale locale = Locale.US;
                // The page receives screen size, max size, current position, default position and
                // size change in that order, each as a ready script string passed to the
                // interface's c method.
                jsInterface.c(StringFormat.format(maxRect.width(), maxRect.height(), "mraid.setScreenSize(", ", ", ");"));
                jsInterface.c(StringFormat.format(absoluteParentRect.width(), absoluteParentRect.height(), "mraid.setMaxSize(", ", ", ");"));
                int absoluteRectLeft = absoluteRect.left;
                int absoluteRectTop = absoluteRect.top;
                int absoluteRectWidth = absoluteRect.width();
                int absoluteRectHeight = absoluteRect.height();
                jsInterface.c(StringFormat.append(StringFormat.builder(absoluteRectLeft, absoluteRectTop, "mraid.setCurrentPosition(", ", ", ", "), absoluteRectWidth, ", ", absoluteRectHeight, ");"));
                int defaultRectLeft = defaultPositionRect.left;
                int defaultRectTop = defaultPositionRect.top;
                int defaultRectWidth = defaultPositionRect.width();
                int defaultRectHeight = defaultPositionRect.height();
                jsInterface.c(StringFormat.append(StringFormat.builder(defaultRectLeft, defaultRectTop, "mraid.setDefaultPosition(", ", ", ", "), defaultRectWidth, ", ", defaultRectHeight, ");"));
                Rect sizeRect = (Rect) methods.f;
                jsInterface.c(StringFormat.format(sizeRect.width(), sizeRect.height(), "mraid.onSizeChange(", ", ", ");"));

				// The completion callback runs after the page has been updated but before the
				// request queue advances.
				if (onComplete != null) {
                    onComplete.run();
                }

                LinkedList queue = (LinkedList) mraid.j.e;
                // The finished request must be at the head of the queue; removeFirst throws
                // NoSuchElementException if the queue is empty.
                queue.removeFirst();
                com.velvovik.adapters.exchange.rendering.views.webview.mraid.h_2 nextRequest = (com.velvovik.adapters.exchange.rendering.views.webview.mraid.h_2) queue.peekFirst();
                StringBuilder logBuilder = new StringBuilder("Request finished. Queue size: ");
                logBuilder.append(queue.size());
                com.velvovik.adapters.exchange.a_2.b(2, "zx", logBuilder.toString());

                // When another request waits, its e field is set to the length of its a array and
                // its f runnable is posted to its b handler; with an empty queue nothing more is
                // scheduled.
                if (nextRequest != null) {
                    nextRequest.e = nextRequest.a.length;
                    nextRequest.b.post(nextRequest.f);
                }
                return;
            }

            case 25: {
                com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2 mraid = (com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2) this.firstArg;
                String feature = (String) this.secondArg;
                com.velvovik.adapters.exchange.rendering.views.webview.mraid.e_2 jsInterface = mraid.d;
                // Passes the feature string to the interface's b method on the thread running this
                // task.
                jsInterface.b(feature);
                return;
            }

            case 26: {
                com.velvovik.adapters.google.wrapper.d_2 bridge = (com.velvovik.adapters.google.wrapper.d_2) this.firstArg;
                MediationAdCallback callback = (MediationAdCallback) this.secondArg;
                // When the bridge's c field is 6 and the callback is a rewarded one, video start
                // is reported before the open event; every other case gets only onAdOpened.
                if (bridge.c == 6 && callback instanceof MediationRewardedAdCallback) {
                    ((MediationRewardedAdCallback) callback).onVideoStart();
                }
                callback.onAdOpened();
                return;
            }

            case 27: {
                MediationAdCallback callback = (MediationAdCallback) this.firstArg;
                AdError adError = (AdError) this.secondArg;
                // Only app-open, interstitial and rewarded callbacks are notified, and any other
                // callback type gets nothing. The rewarded callback receives only the error's
                // message string, while the other two receive the full AdError.
                if (callback instanceof MediationAppOpenAdCallback) {
                    ((MediationAppOpenAdCallback)callback).onAdFailedToShow(adError);
                } else if (callback instanceof MediationInterstitialAdCallback) {
                    ((MediationInterstitialAdCallback)callback).onAdFailedToShow(adError);
                } else if (callback instanceof MediationRewardedAdCallback) {
                    ((MediationRewardedAdCallback)callback).onAdFailedToShow(adError.getMessage());
                }
                return;
            }

            case 28: {
                com.velvovik.internal.mediation.a_2 adRequestInfo = (com.velvovik.internal.mediation.a_2) this.firstArg;
                com.velvovik.internal.mediation.f_2 chain = (com.velvovik.internal.mediation.f_2) this.secondArg;
                // Passes the value reached through chain.d.m to the request's l method before
                // calling e.
                adRequestInfo.l(chain.d.m);
                adRequestInfo.e();
                return;
            }

            default: {
                com.velvovik.internal.consent.ConsentFlow manager = (com.velvovik.internal.consent.ConsentFlow) this.firstArg;
                BlockVolume listener5 = (BlockVolume) this.secondArg;
                // An AssertionError is rethrown unchanged. Any other throwable from the listener
                // is turned into a message with its stack trace and passed to n_2.q with 6 and the
                // consent flow, so it does not propagate to the caller.
                try {
                    listener5.applyConsentSettings();
                } catch (AssertionError e) {
                    throw e;
                } catch (Throwable error) {
                    StringBuilder message = new StringBuilder();
                    message.append("On dismiss listener ");
                    message.append(Log.getStackTraceString(error));
                    com.velvovik.internal.services.n_2.q(6, manager, message.toString());
                }
                return;
            }
        }
    }
}
