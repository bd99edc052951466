/*
 * Coordinates ad loading for the SDK. The constructor wires up the shared config, device info,
 * HTTP adapters and config fetcher. A load moves from FetchAndLoadTask, which fetches config, to
 * QueuePendingLoadTask, which appends it to pendingLoads, and then to startNextLoad, which moves
 * it into loadingTasks under the NetworkAdLoader's request id and starts it with this engine as
 * callback. onLoadSuccess and onLoadError post LoadSuccessTask or LoadErrorTask to executor queue
 * 3; these remove the entry, notify the caller's listener and start the next queued load.
 * DeferredLoad separately fetches config in the background after init, and onActiveChanged resumes
 * it if it was paused.
 */
package com.talmevex.adsdk.engine;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Display;

import com.talmevex.adsdk.api.base.AdError;
import com.talmevex.adsdk.api.base.AdSlot;
import com.talmevex.adsdk.api.base.InitConfig;
import com.talmevex.adsdk.base.config.NetworkAdapter;
import com.talmevex.adsdk.base.common.device.DeviceState;
import com.talmevex.adsdk.base.common.lifecycle.ActivityTracker;
import com.talmevex.adsdk.base.common.thread.TaskExecutor;
import com.talmevex.adsdk.base.network.AdapterHolder;
import com.talmevex.adsdk.base.network.connection.HttpClientFactory;
import com.talmevex.adsdk.base.network.connection.InnerAdapter;
import com.talmevex.adsdk.engine.core.ConnectivityMonitor;
import com.talmevex.adsdk.engine.core.EngineCallback;
import com.talmevex.adsdk.engine.core.EngineTask;
import com.talmevex.adsdk.engine.load.LoadListener2;
import com.talmevex.adsdk.inner.DeviceInfo;
import com.talmevex.adsdk.inner.config.AdConfig;
import com.talmevex.adsdk.inner.ad.NetworkAdLoader;
import com.talmevex.adsdk.inner.config.ConfigFetcher;
import com.talmevex.adsdk.inner.config.ConfigManager;
import com.talmevex.adsdk.inner.metrics.EventParams;
import com.talmevex.adsdk.inner.metrics.EventTracker;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdEngine implements EngineCallback, ConnectivityMonitor.ConnectivityListener {
    public final Context context;
    final ConfigManager sdkConfig;
    public final DeviceInfo deviceInfo;

    final ConfigFetcher adFetcher;

    /**
     * Loads waiting for a free slot; QueuePendingLoadTask appends them and startNextLoad takes
     * them in FIFO order.
     */
    final LinkedList<PendingLoad<? extends AdSlot>> pendingLoads;

    /**
     * Running loads keyed by NetworkAdLoader request id; each entry holds the loader as its slot
     * and the caller's listener, and its size is what startNextLoad compares with the thread
     * limit.
     */
    final SparseArray<PendingLoad<NetworkAdLoader>> loadingTasks;

    final DeferredLoad deferredLoad;

    public long startTime;

    /**
     * Lets InitTask send the init report at most once for each engine.
     */
    final AtomicBoolean statsReported = new AtomicBoolean(false);

    /**
     * Starts true, so DeferredLoad's first run fetches unless onActiveChanged(false) has arrived
     * before it.
     */
    boolean active = true;

    private Context displayContext;

    public AdEngine(Context appContext, InitConfig options) {
        this.context = appContext;
        // The context is handed to ConfigManager before its instance is taken and before
        // DeviceInfo, which receives that instance, is built.
        ConfigManager.setContext(this.context);
        this.sdkConfig = ConfigManager.getInstance();
        this.deviceInfo = new DeviceInfo(this.context, options, sdkConfig);
        NetworkAdapter adapter = new NetworkAdapter(ConfigManager.getThreadConfig());
        // Both adapters go into static holders, so they are shared through those holders rather
        // than kept by this engine.
        HttpClientFactory.setAdapter(adapter);
        InnerAdapter adapter2 = new InnerAdapter(this.deviceInfo);
        AdapterHolder.adapter = adapter2;
        this.adFetcher = new ConfigFetcher(this.sdkConfig, this.deviceInfo);
        this.pendingLoads = new LinkedList<>();
        this.loadingTasks = new SparseArray<>();
        this.deferredLoad = new DeferredLoad();
    }

    public final Context getDisplayContext() {
        try {
            // On API 30 and later, a window context for display 0 is built once and cached; if
            // anything throws, such as a missing display, the app context is returned and nothing
            // is cached, so the next call tries again.
            if (Build.VERSION.SDK_INT >= 30) {
                if (displayContext != null) {
                    return displayContext;
                }
                Display display = this.context.getSystemService(DisplayManager.class).getDisplay(0);
                displayContext = context.createDisplayContext(display).createWindowContext(1001, null);
                return displayContext;
            } else {
                return context;
            }
        } catch (Throwable ignored) {
        }
        return context;
    }

    @Override
    public final void onActiveChanged(boolean active) {
        this.active = active;
        if (active) {
            // Only on becoming active: the SIM data is reset, and a DeferredLoad that an inactive
            // first run paused is scheduled again.
            DeviceState.resetSimInfo();
            DeferredLoad.resumeIfPending(deferredLoad);
        }
    }

    // Starts at most one queued load while the number of running loads is below the configured limit
    public final void startNextLoad() {
        // The loop continues only past slots with an empty id, which fail with 704 without taking
        // a slot. Example: with a limit of 2, one load running and a queue of [no id, B], the
        // first fails, B starts, and the method returns.
        while (loadingTasks.size() < ConfigManager.getAdWrapThreads()) {
            PendingLoad<? extends AdSlot> task = pendingLoads.poll();
            if (task == null) break;
            if (TextUtils.isEmpty(task.slot.slotId)) {
                notifyLoadFailed(task, 704, AdError.getMessage(704));
                continue;
            }
            final EngineTask adLoader = new NetworkAdLoader(this.sdkConfig, this.deviceInfo, task.slot, this);
            loadingTasks.put(adLoader.getRequestId(), new PendingLoad<>(adLoader, task.loader, (byte) 0));

            // Set only when still 0, so a slot that already carries a time keeps it.
            if (task.slot.loadInfo.responseTime == 0) {
                task.slot.loadInfo.responseTime = System.currentTimeMillis();
            }
            // Marks the queued entry as started; the entry stored in loadingTasks is a new
            // PendingLoad and keeps the default stage 1.
            task.stage = 2;
            adLoader.load();
            reportLoadEvent(task.slot, true, 1);
            break;
        }
    }

    @Override
    public final void onLoadSuccess(int requestId, Object data, Object extra) {
        // data must be the AdSlot and extra the AdConfig, or the casts throw on the caller's
        // thread; the work itself runs later on queue 3, the same queue that feeds the load queue.
        TaskExecutor.post(3, new LoadSuccessTask(this, requestId, (AdConfig) extra, (AdSlot) data));
    }

    @Override
    public final void onLoadError(int requestId, int errorCode, String errorMessage, Object extra) {
        TaskExecutor.post(3, new LoadErrorTask(this, requestId, errorCode, errorMessage, (AdSlot) extra));
    }

    /**
     * Tracks event "1" with the slot's base params, plus is_real_request as 1 or 0 and the given
     * code; failures before a real request pass false.
     */
    public static void reportLoadEvent(AdSlot slot, boolean isRealRequest, int code) {
        Map<String, Object> params = EventParams.buildBaseParams("1", slot);
        params.put("is_real_request", isRealRequest ? 1 : 0);
        params.put("code", code);
        EventTracker.getInstance().track("1", params);
    }

    public final void notifyLoadFailed(final PendingLoad<? extends AdSlot> pending, final int errorCode, final String message) {
        // The listener is called later on queue 2 with request id 0, because a pending load that
        // fails here never got a NetworkAdLoader id; the slot is passed as extra.
        TaskExecutor.post(2, new Runnable() {
            @Override
            public final void run() {
                pending.loader.onLoadError(0, errorCode, message, pending.slot);
            }
        });
    }

    /**
     * Pairs a payload with the listener to notify: queued entries hold an AdSlot, and running
     * entries in loadingTasks hold the NetworkAdLoader.
     */
    public static final class PendingLoad<T> {

        /**
         * 1 while queued; startNextLoad sets it to 2 when the load starts.
         */
        public int stage = 1;

        public int retries = 0;

        public final T slot;

        public boolean canceled;

        final LoadListener2 loader;

        private PendingLoad(T slot, LoadListener2 loader) {
            this.slot = slot;
            this.loader = loader;
        }

        /**
         * The byte only tells this public constructor apart from the private one; the slot is cast
         * to T unchecked, so a wrong type fails only when slot is read as T.
         */
        public PendingLoad(Object slot, LoadListener2 loader, byte marker) {
            this((T) slot, loader);
        }
    }

    // Delayed config fetch; waits once while the engine is inactive
    public final class DeferredLoad implements Runnable {

        /**
         * scheduleLoad acts only in IDLE or PAUSED, and cancelSchedule only in WAITING or PAUSED;
         * CANCELLED and EXECUTED are never left, so after either one nothing reschedules this
         * task.
         */
        private static final int STATE_IDLE = 0;
        private static final int STATE_WAITING = 1;
        private static final int STATE_PAUSED = 2;
        private static final int STATE_CANCELLED = 3;
        private static final int STATE_EXECUTED = 4;
        /**
         * Milliseconds before the posted fetch runs on queue 3.
         */
        private static final int DEFAULT_DELAY = 5000;

        private volatile int state = STATE_IDLE;
        /**
         * Lets the inactive check pause only the first run; a resumed run fetches even if the
         * engine is still inactive.
         */
        private boolean firstRun = true;

        public final void scheduleLoad() {
            if (state != STATE_IDLE && state != STATE_PAUSED) return;
            TaskExecutor.postDelayed(3, this, DEFAULT_DELAY);
            state = STATE_WAITING;
        }

        public final void cancelSchedule() {
            if (state != STATE_WAITING && state != STATE_PAUSED) return;
            // Only a WAITING task is still posted; a PAUSED one has no post to remove.
            if (state == STATE_WAITING) TaskExecutor.remove(this);
            state = STATE_CANCELLED;
        }

        @Override
        public final void run() {
            // With no tracked activities the task cancels itself for good, since CANCELLED is
            // never left.
            if (!ActivityTracker.hasActivities()) {
                cancelSchedule();
                return;
            }
            // Example: if the engine is inactive at the first run, the task pauses;
            // onActiveChanged(true) posts it again, and the second run fetches after another 5000
            // ms.
            if (firstRun && !active) {
                firstRun = false;
                state = STATE_PAUSED;
                return;
            }
            state = STATE_EXECUTED;
            // Passes a null callback and 0, unlike FetchAndLoadTask, which passes a callback and
            // 1.
            adFetcher.fetchIfNeeded(null, 0);
        }

        public static void resumeIfPending(DeferredLoad task) {
            if (task.state == STATE_PAUSED) task.scheduleLoad();
        }
    }
}
