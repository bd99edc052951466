package app.core4;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import animation.EndListener;
import animation.FrameCallbackTask;
import animation.FrameScheduler;
import animation.SpringModel;
import animation.SpringMotion;
import androidx.collection.SimpleArrayMap;
import dialogs.DialogController;
import dialogs.PickerDialog;
import dispatch.IndexedTask;
import controls.EditorSession;
import emoji.FontMetadataLoader;
import errors.ErrorReporter;
import events.EventAction;
import events.EventCollector;
import executors.SerialExecutor;
import fonts.FontResult;
import graphics.ThemeUtils;
import app.tasks.MultiHelper;
import logging.AppLog;
import messaging.DownloadRequest;
import messaging.IntentRequest;
import notify.ViewNotifier;
import physics.MotionState;
import playback.PlaybackFailure;
import playback.PlaybackLoop;
import playback.QueuedMessage;
import profiling.SectionTracer;
import screen.ScreenController;
import storage.KeyValueMap;
import storage.MetadataStore;
import sync.PendingCounter;
import tracing.TraceSupport;
import tracking.SessionState;
import tracking.SessionTimer;
import typeface.TypefaceFactory;
import ui.DeferredAction;
import views.DetachableView;

import com.talderex.isometricviewer.WorldsListActivity;
import com.talderex.isometricviewer.engine.SafFileOpener;
import com.talderex.isometricviewer.engine.PlacementSettingsUi;
import com.google.android.gms.internal.ads.r12;
import com.ironsource.adapters.mintegral.banner.MintegralBannerAdapter;
import com.ironsource.adapters.moloco.banner.MolocoBannerAdapter;
import com.ironsource.adapters.moloco.interstitial.MolocoInterstitialAdapter;
import com.ironsource.adapters.moloco.rewarded.MolocoRewardedAdapter;
import com.ironsource.adapters.pangle.banner.PangleBannerAdapter;
import com.ironsource.adapters.vungle.banner.VungleBannerAdapter;
import com.ironsource.adapters.vungle.interstitial.VungleInterstitialAdapter;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import app.worlds.FragmentAttachCallback;
import app.worlds.GameVersion;

/** Runs one of several small actions, selected by {@code kind}, on {@code target}. */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(); kinds 0 to 28 have their own case, and any other value falls
     * through to the default countdown branch.
     */
    public final int kind;
    public final Object target;

    /**
     * This constructor always selects kind 17, delivering the queued message; the loop argument is
     * not kept.
     */
    public DispatchTask(PlaybackLoop loop, QueuedMessage message) {
        this.kind = 17;
        this.target = message;
    }

    public DispatchTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Counts down one pending unit under the counter lock and does nothing once completed is set.
     * With pendingCount 2, the first call leaves 1 and returns, and the second reaches 0 and calls
     * complete(). A call that takes it to -1 records an IllegalStateException as failure and does
     * not call complete().
     */
    private void decrementPending() {
        PendingCounter counter = (PendingCounter) this.target;
        synchronized (counter.lock) {
            if (!counter.completed) {
                long remaining = counter.pendingCount -= 1L;
                if (remaining > 0L) {
                    return;
                }
                if (remaining < 0L) {
                    IllegalStateException illegalStateException = new IllegalStateException();
                    // Re-entering the same monitor is allowed in Java, so this inner lock cannot
                    // deadlock.
                    synchronized (counter.lock) {
                        counter.failure = illegalStateException;
                    }
                    return;
                }
                counter.complete();
                return;
            }
        }
    }

    /**
     * The mark flags a user id not yet stored. Reading and clearing it under one lock means each
     * change is written once, even if several of these tasks run. The store write happens after
     * the lock is released.
     */
    private void writeUserIdIfChanged() {
        ViewNotifier notifier = (ViewNotifier) this.target;
        boolean success;
        String string;
        synchronized ((AtomicMarkableReference) notifier.userIdRef) {
            boolean isMarked = ((AtomicMarkableReference) notifier.userIdRef).isMarked();
            success = false;
            if (isMarked) {
                string = (String) ((AtomicMarkableReference) notifier.userIdRef).getReference();
                ((AtomicMarkableReference) notifier.userIdRef).set(string, false);
                success = true;
            } else {
                string = null;
            }
        }
        if (success) {
            ((MetadataStore) notifier.store).writeUserId((String) notifier.sessionId, string);
        }
    }

    private void writeKeysIfChanged() {
        androidx.room.f_2 keys = (androidx.room.f_2) this.target;
        AtomicReference pending = (AtomicReference) keys.e;
        Map contentState = null;
        // Cleared before the snapshot is taken, so anything reading this slot afterwards sees
        // nothing pending while this write is still in progress.
        pending.set(null);
        synchronized (keys) {
            if (((AtomicMarkableReference) keys.d).isMarked()) {
                KeyValueMap current = (KeyValueMap) ((AtomicMarkableReference) keys.d).getReference();
                synchronized (current) {
                    // Copied under the map's own lock and wrapped read-only, so later edits to
                    // entries cannot change what the store receives.
                    contentState = Collections.unmodifiableMap(new HashMap<>(current.entries));
                }
                AtomicMarkableReference reference = (AtomicMarkableReference) keys.d;
                // The same map stays referenced; only the mark is cleared.
                reference.set((KeyValueMap) reference.getReference(), false);
            }
        }
        // Still null when no mark was set, and then nothing is written.
        if (contentState != null) {
            ViewNotifier notifier = (ViewNotifier) keys.f;
            ((MetadataStore) notifier.store).writeKeys((String) notifier.sessionId, contentState, keys.c);
        }
    }

    /**
     * Returns without fetching if no callback is registered. A successful load goes to callback.E
     * and any failure goes to callback.D. Both paths end with cleanUp().
     */
    private void loadEmojiMetadata() {
        FontMetadataLoader loader = (FontMetadataLoader) this.target;
        synchronized (loader.lock) {
            if (loader.callback == null) {
                return;
            }
        }
        try {
            FontResult font = loader.fetchFont();
            int n = font.resultCode;
            if (n == 2) {
                synchronized (loader.lock) {}
            }
            // Only result code 0 continues. Any other code becomes a RuntimeException carrying it,
            // which the catch below hands to the callback.
            if (n != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + n + ")");
            }
            int sdkLevel = TraceSupport.sdkLevel;
            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
            androidx.emoji2.text.MetadataRepo metadataRepo;
            try {
                Context context = loader.context;
                FontResult[] fonts = new FontResult[]{font};
                ThemeUtils typefaceImpl = TypefaceFactory.impl;
                SectionTracer.beginSection("TypefaceCompat.createFromFontInfo");
                Typeface typeface;
                try {
                    typeface = TypefaceFactory.impl.createFromFonts(context, fonts, 0);
                } finally {
                    Trace.endSection();
                }
                MappedByteBuffer buffer = (MappedByteBuffer) androidx.core.graphics.TypefaceCompatUtil.mmap(loader.context, null, font.uri);
                // Both the mapped file and the typeface are required; if either is missing, the
                // load fails through the callback.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                try {
                    metadataRepo = androidx.emoji2.text.MetadataRepo.create(typeface, buffer);
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read again under the lock because the fetch ran without it; a null
            // callback drops the result.
            synchronized (loader.lock) {
                androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback callback = (androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback) loader.callback;
                if (callback != null) {
                    callback.onLoaded(metadataRepo);
                }
            }
            loader.cleanUp();
        } catch (Throwable error) {
            synchronized (loader.lock) {
                androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback callback = (androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback) loader.callback;
                if (callback != null) {
                    callback.onFailed(error);
                }
            }
            loader.cleanUp();
        }
    }

    @Override
    public void run() {
        switch (this.kind) {
            // Runs on that handler thread itself, so messages posted before it have already been
            // handled. quit() discards anything posted after it.
            case 0:
                ((HandlerThread) this.target).quit();
                return;
            case 1:
                {
                    Consumer callback = (Consumer) this.target;
                    GameVersion version = WorldsListActivity.VERSION_1_2_13_8;
                    // Always reports false.
                    callback.accept(Boolean.FALSE);
                    return;
                }
            case 2:
                ((SafFileOpener) this.target).cancel();
                return;
            case 3:
                PlacementSettingsUi.maybeShowExportOffer(((FragmentAttachCallback) this.target).activity);
                return;
            case 5:
                {
                    IntentRequest request = (IntentRequest) this.target;
                    request.intent.getAction();
                    request.task.trySetResult(null);
                    return;
                }
            case 6:
                MintegralBannerAdapter.a((MintegralBannerAdapter) this.target);
                return;
            case 7:
                DeferredAction.runAction((DeferredAction) this.target);
                return;
            case 8:
                ((ScreenController) this.target).update();
                return;
            case 9:
                ((PickerDialog) this.target).update(false);
                return;
            case 10:
                ((DialogController) this.target).refresh();
                return;
            case 11:
                MolocoBannerAdapter.b((MolocoBannerAdapter) this.target);
                return;
            case 12:
                MolocoInterstitialAdapter.b((MolocoInterstitialAdapter) this.target);
                return;
            case 13:
                MolocoRewardedAdapter.a((MolocoRewardedAdapter) this.target);
                return;
            case 15:
                ((EditorSession) this.target).notifyChanged();
                return;
            case 16:
                PangleBannerAdapter.b((PangleBannerAdapter) this.target);
                return;
            // markProcessed(true) runs in finally, so the message is marked even when
            // handleMessage throws. Only PlaybackFailure is logged and reported; other exceptions
            // propagate after marking.
            case 17:
                {
                    QueuedMessage message = (QueuedMessage) this.target;
                    try {
                        if (false) {
                            throw (PlaybackFailure) null;
                        }
                        synchronized (message) {}
                        try {
                            message.target.handleMessage(message.type, message.payload);
                        } finally {
                            message.markProcessed(true);
                        }
                    } catch (PlaybackFailure failure) {
                        AppLog.error("Unexpected error delivering message on external thread.", failure);
                        ErrorReporter.report(failure);
                    }
                    return;
                }
            case 18:
                {
                    EventCollector collector = (EventCollector) this.target;
                    collector.sendEvent(collector.currentEventTime(), 1028, new EventAction(8));
                    collector.listeners.release();
                    return;
                }
            case 19:
                decrementPending();
                return;
            case 20:
                {
                    FrameScheduler scheduler = (FrameScheduler) ((FrameScheduler) this.target).provider.handler;
                    // All motions in this pass share one frame time.
                    long frameTime = SystemClock.uptimeMillis();
                    ArrayList callbacks = scheduler.callbacks;
                    long currentTime = SystemClock.uptimeMillis();
                    // The size is read on every iteration. Motions that end during the pass are
                    // set to null rather than removed, so indices stay stable until the compaction
                    // below.
                    for (int i = 0; i < callbacks.size(); i++) {
                        SpringMotion motion = (SpringMotion) callbacks.get(i);
                        if (motion != null) {
                            SimpleArrayMap delays = scheduler.delays;
                            Long startTime = (Long) delays.get(motion);
                            if (startTime != null) {
                                // A start time still in the future skips the motion for this
                                // frame. Once that time passes, the delay entry is removed and
                                // stepping begins.
                                if (startTime >= currentTime) {
                                    continue;
                                }
                                delays.remove(motion);
                            }
                            long lastFrameTime = motion.lastFrameTime;
                            // A lastFrameTime of 0 marks the first frame since start. It records
                            // the time and pushes the current value without a physics step.
                            if (lastFrameTime == 0L) {
                                motion.lastFrameTime = frameTime;
                                motion.setValue(motion.value);
                            } else {
                                motion.lastFrameTime = frameTime;
                                float durationScale = SpringMotion.getHandler().durationScale;
                                // A durationScale of 0 yields a delta of Integer.MAX_VALUE ms
                                // instead of a division by zero. With a scale of 0.5, a 16 ms
                                // frame gives a deltaT of 32.
                                long deltaT = durationScale == 0.0F ? 2147483647L : (long) ((frameTime - lastFrameTime) / durationScale);
                                boolean endRequested = motion.endRequested;
                                float pendingPosition = motion.pendingPosition;
                                boolean finished;
                                // An end request skips straight to the final position, applying
                                // any pending target first.
                                if (endRequested) {
                                    // Float.MAX_VALUE is the marker for "no pending position".
                                    if (pendingPosition != Float.MAX_VALUE) {
                                        motion.spring.finalPosition = pendingPosition;
                                        motion.pendingPosition = Float.MAX_VALUE;
                                    }
                                    motion.value = (float) motion.spring.finalPosition;
                                    motion.velocity = 0.0F;
                                    motion.endRequested = false;
                                    finished = true;
                                } else {
                                    SpringModel spring = motion.spring;
                                    float currentPosition = motion.value;
                                    float currentVelocity = motion.velocity;
                                    // For a new target set mid-flight, the first half step moves
                                    // toward the old target and the second toward the new one. A
                                    // deltaT of 16 splits into 8 + 8; a deltaT of 17 also gives 8
                                    // + 8.
                                    if (pendingPosition != Float.MAX_VALUE) {
                                        long halfDelta = deltaT / 2L;
                                        MotionState state = spring.update(currentPosition, currentVelocity, halfDelta);
                                        SpringModel updated = motion.spring;
                                        updated.finalPosition = motion.pendingPosition;
                                        motion.pendingPosition = Float.MAX_VALUE;
                                        MotionState next = updated.update(state.value, state.velocity, halfDelta);
                                        motion.value = next.value;
                                        motion.velocity = next.velocity;
                                    } else {
                                        MotionState state = spring.update(currentPosition, currentVelocity, deltaT);
                                        motion.value = state.value;
                                        motion.velocity = state.velocity;
                                    }
                                    // The value is clamped to [minValue, maxValue] before the rest
                                    // test.
                                    float clamped = motion.value = Math.min(motion.value = Math.max(motion.value, motion.minValue), motion.maxValue);
                                    float velocity = motion.velocity;
                                    SpringModel model = motion.spring;
                                    // The motion finishes only when both speed and distance to the
                                    // final position are under their thresholds; it then snaps
                                    // exactly to the final position.
                                    if (!(Math.abs(velocity) < model.velocityThreshold) || !(Math.abs(clamped - (float) model.finalPosition) < model.valueThreshold)) {
                                        finished = false;
                                    } else {
                                        motion.value = (float) motion.spring.finalPosition;
                                        motion.velocity = 0.0F;
                                        finished = true;
                                    }
                                }
                                // Clamped again because snapping to finalPosition can leave the
                                // range.
                                motion.setValue(motion.value = Math.max(motion.value = Math.min(motion.value, motion.maxValue), motion.minValue));
                                if (finished) {
                                    ArrayList endListeners = motion.endListeners;
                                    motion.running = false;
                                    FrameScheduler handler = SpringMotion.getHandler();
                                    handler.delays.remove(motion);
                                    ArrayList handlerCallbacks = handler.callbacks;
                                    // The slot is set to null instead of removed so the list being
                                    // iterated does not shift. listDirty triggers compaction after
                                    // the loop.
                                    int indexOf = handlerCallbacks.indexOf(motion);
                                    if (indexOf >= 0) {
                                        handlerCallbacks.set(indexOf, null);
                                        handler.listDirty = true;
                                    }
                                    // Reset so the next start is treated as a first frame.
                                    motion.lastFrameTime = 0L;
                                    motion.startValueSet = false;
                                    // Null listeners are skipped. Nulls are pruned afterwards from
                                    // the end so that removals do not shift indices not yet
                                    // visited.
                                    for (int j = 0; j < endListeners.size(); j++) {
                                        if (endListeners.get(j) != null) {
                                            ((EndListener) endListeners.get(j)).onEnd(motion.value);
                                        }
                                    }
                                    for (int j = endListeners.size() - 1; j >= 0; j--) {
                                        if (endListeners.get(j) == null) {
                                            endListeners.remove(j);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (scheduler.listDirty) {
                        for (int i = callbacks.size() - 1; i >= 0; i--) {
                            if (callbacks.get(i) == null) {
                                callbacks.remove(i);
                            }
                        }
                        // On API 33 and above, the scale observer is unregistered once no motion
                        // remains.
                        if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                            scheduler.scaleObserver.unregister();
                        }
                        scheduler.listDirty = false;
                    }
                    // The next frame is requested only while motions remain; an empty list ends
                    // the frame loop.
                    if (callbacks.size() > 0) {
                        MultiHelper frameSource = (MultiHelper) scheduler.frameSource;
                        DispatchTask frameTask = (DispatchTask) scheduler.frameTask;
                        ((Choreographer) frameSource.first).postFrameCallback(new FrameCallbackTask(frameTask));
                    }
                    return;
                }
            case 21:
                {
                    SessionTimer timer = (SessionTimer) this.target;
                    // 300000 ms is five minutes. Reaching it flags a refresh and restarts the
                    // count from 0.
                    if (timer.elapsedMs >= 300000L) {
                        ((SessionState) timer.owner.state).needsRefresh = true;
                        timer.elapsedMs = 0L;
                    }
                    return;
                }
            case 22:
                writeUserIdIfChanged();
                return;
            case 23:
                writeKeysIfChanged();
                return;
            case 24:
                loadEmojiMetadata();
                return;
            case 25:
                VungleBannerAdapter.a((VungleBannerAdapter) this.target);
                return;
            case 26:
                {
                    View view = ((DetachableView) this.target).view;
                    ViewParent parent = view.getParent();
                    // A view without a ViewGroup parent is left as it is.
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                    return;
                }
            case 27:
                {
                    DownloadRequest request = (DownloadRequest) this.target;
                    ((SerialExecutor) request.executor).execute(new IndexedTask(request, 11));
                    return;
                }
            case 28:
                VungleInterstitialAdapter.a((VungleInterstitialAdapter) this.target);
                return;
            default:
                {
                    // Same countdown as decrementPending, on an r12. Unless l is set, k is
                    // decremented under b; reaching 0 calls a(), and going below 0 stores an
                    // IllegalStateException in m.
                    r12 counter = (r12) this.target;
                    synchronized (counter.b) {
                        if (!counter.l) {
                            long remaining = counter.k -= 1L;
                            if (remaining <= 0L) {
                                if (remaining < 0L) {
                                    IllegalStateException illegalStateException = new IllegalStateException();
                                    synchronized (counter.b) {
                                        counter.m = illegalStateException;
                                    }
                                } else {
                                    counter.a();
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }
}
