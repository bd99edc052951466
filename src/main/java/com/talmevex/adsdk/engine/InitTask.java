/*
 * Performs engine start-up when run. It fills DeviceInfo with app and device details, reloads
 * config and refreshes its caches. It then sets up the tracking scheduler, event dispatcher, event
 * tracker and media manager singletons, each guarded by an atomic flag so only the first run
 * builds them. After that it starts OMID setup on the executor, registers the engine for
 * connectivity and display changes, schedules the deferred config fetch, runs the optional
 * callback, and reports init once per engine when a consent UUID exists.
 */
package com.talmevex.adsdk.engine;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;

import com.talmevex.adsdk.base.config.FrequencyRule;
import com.talmevex.adsdk.base.config.PrefsStore;
import com.talmevex.adsdk.base.config.RetryPolicy;
import com.talmevex.adsdk.base.download.MediaDownloader;
import com.talmevex.adsdk.base.image.PreloadManager;
import com.talmevex.adsdk.base.image.ResourcePreloader;
import com.talmevex.adsdk.base.image.VideoPreloader;
import com.talmevex.adsdk.base.common.device.DeviceState;
import com.talmevex.adsdk.base.common.thread.TaskExecutor;
import com.talmevex.adsdk.base.common.storage.ConsentConfig;
import com.talmevex.adsdk.base.common.utils.AppInfoUtil;
import com.talmevex.adsdk.base.common.utils.CarrierUtil;
import com.talmevex.adsdk.base.common.utils.DensityUtils;
import com.talmevex.adsdk.base.common.utils.StringUtils;
import com.talmevex.adsdk.engine.core.ConnectivityMonitor;
import com.talmevex.adsdk.inner.DeviceInfo;
import com.talmevex.adsdk.inner.config.ConfigManager;
import com.talmevex.adsdk.inner.event.EventDispatcher;
import com.talmevex.adsdk.inner.event.EventReporter;
import com.talmevex.adsdk.inner.media.MediaHandler;
import com.talmevex.adsdk.inner.media.MediaManager;
import com.talmevex.adsdk.inner.metrics.EventTracker;
import com.talmevex.adsdk.inner.track.TrackingScheduler$2;
import com.talmevex.adsdk.inner.track.TrackingScheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public final class InitTask implements Runnable {
    final AdEngine engine;
    final Runnable callback;

    public InitTask(AdEngine engine, Runnable callback) {
        this.engine = engine;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final AdEngine engine = this.engine;
        final long start = SystemClock.elapsedRealtime();
        // Elapsed time of each init step, keyed by step number
        final Map<String, String> config = new HashMap<>();
        final DeviceInfo info = engine.deviceInfo;
        info.packageName = info.context.getPackageName();
        info.appName = AppInfoUtil.getAppName(info.context);
        info.appVersion = AppInfoUtil.getVersionName(info.context);
        info.language = DeviceState.getLanguage(info.context);
        info.manufacturer = StringUtils.normalize(Build.MANUFACTURER);
        info.model = StringUtils.normalize(Build.MODEL);
        info.simOperator = DeviceState.getSimOperatorName2(info.context);
        final Point point = DensityUtils.getScreenSize(info.context);
        // Example: a 1080 by 2400 screen gives "1080x2400".
        info.screenSize = point.x + "x" + point.y;
        // Density is stored times ten and truncated; for example, 2.75 becomes 27.
        info.density = (int) (DensityUtils.getDensity(info.context) * 10);
        info.carrier = CarrierUtil.getCarrier(info.context);
        info.appSignature = AppInfoUtil.getSignature(info.context, info.packageName);
        final long end1 = SystemClock.elapsedRealtime();
        // Key 1 spans the DeviceInfo fill; key 2 spans only the clock reads and map put after
        // end1, since nothing else runs between them; keys 3 and 4 cover reload and refreshCaches.
        config.put("1", String.valueOf(SystemClock.elapsedRealtime() - start));
        final long end2 = SystemClock.elapsedRealtime();
        config.put("2", String.valueOf(SystemClock.elapsedRealtime() - end1));
        // Reload and refreshCaches run before the ConfigManager getters below are read.
        engine.sdkConfig.reload();
        final long end3 = SystemClock.elapsedRealtime();
        config.put("3", String.valueOf(SystemClock.elapsedRealtime() - end2));
        engine.sdkConfig.refreshCaches();
        final long end4 = SystemClock.elapsedRealtime();
        config.put("4", String.valueOf(SystemClock.elapsedRealtime() - end3));
        final Context context = engine.context;
        final TrackingScheduler scheduler = TrackingScheduler.getInstance();
        // The context is replaced on every run, but only the run that first sets busy posts the
        // scheduler task to queue 1.
        scheduler.context = context;
        if (!scheduler.busy.getAndSet(true)) {
            TaskExecutor.post(1, new TrackingScheduler$2(scheduler));
        }
        final EventDispatcher dispatcher = EventDispatcher.getInstance();
        final FrequencyRule rule = ConfigManager.getMetricConfig();
        // Only the first caller to set enabled stores the rule and builds the reporter; later runs
        // keep the first ones.
        if (!dispatcher.enabled.getAndSet(true)) {
            dispatcher.rule = rule;
            dispatcher.reporter = new EventReporter(context, rule, info);
        }
        final EventTracker tracker = EventTracker.getInstance();
        final RetryPolicy retryPolicy = ConfigManager.getEventConfig();
        if (!tracker.enabled.getAndSet(true)) {
            // This is the metrics dispatcher, a different class from the EventDispatcher set up
            // above.
            tracker.dispatcher = new com.talmevex.adsdk.inner.metrics.EventDispatcher(context, retryPolicy, info);
        }
        final MediaManager manager = MediaManager.getInstance();
        final PrefsStore prefs = ConfigManager.getCridConfig();
        manager.context = context;
        // As with the scheduler, the context is reassigned each time, while the downloader,
        // handler, lists, table and preloaders are built only once, with all fields set before
        // initialize is called.
        if (!manager.initialized.getAndSet(true)) {
            manager.prefs = prefs;
            manager.downloader = new MediaDownloader(context, prefs, manager);
            manager.handler = new MediaHandler(manager);
            manager.pendingDownloads = new ArrayList<>();
            manager.retryQueue = new ArrayList<>();
            manager.taskMap = new Hashtable<>();
            manager.initialize();
            ResourcePreloader.init(prefs);
            PreloadManager.PreloadManagerHolder.getInstance().init(context);
            VideoPreloader.VideoPreloaderHolder.getInstance().init(context);
        }
        final long end5 = SystemClock.elapsedRealtime();
        config.put("5", String.valueOf(SystemClock.elapsedRealtime() - end4));
        // OMID setup is handed to the executor, so the time under key 6 covers only the hand-off.
        TaskExecutor.execute(new OmidInitTask(engine));
        final long end6 = SystemClock.elapsedRealtime();
        config.put("6", String.valueOf(SystemClock.elapsedRealtime() - end5));
        ConnectivityMonitor.register(context, engine);
        DeviceState.registerDisplayListener(context);
        // If a FetchAndLoadTask ran before this point, its cancel found the task IDLE and had no
        // effect, so the fetch is still scheduled here.
        engine.deferredLoad.scheduleLoad();
        config.put("7", String.valueOf(SystemClock.elapsedRealtime() - end6));
        final Runnable cb = this.callback;
        if (cb != null) {
            cb.run();
        }
        // The init report needs a non-empty consent UUID; without one nothing is sent now, and
        // statsReported stays false so a later run can send it.
        if (!StringUtils.isEmpty((CharSequence) ConsentConfig.getUuid())) {
            if (!engine.statsReported.getAndSet(true)) {
                // A startTime of 0 means no start was recorded and is reported as -1; the
                // subtraction assumes startTime was taken from SystemClock.elapsedRealtime.
                final long l = engine.startTime == 0 ? -1L : SystemClock.elapsedRealtime() - engine.startTime;
                com.talmevex.adsdk.inner.event.EventTracker.reportInit(l);
            }
        }
    }
}
