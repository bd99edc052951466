/*
 * Tracks activity lifecycles for the whole app once init registers the singleton with the
 * Application. Static counters record live and started activities. When the started count reaches
 * zero the app has gone to the background, and when it leaves zero the app has come back, which
 * resets AppClock. The resumed activity is kept through a weak reference and cleared on pause.
 * Listener registration and listener iteration both run as TaskExecutor tasks, and the map holds
 * keys weakly.
 */
package com.talmevex.adsdk.base.common.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.talmevex.adsdk.base.common.task.TaskExecutor;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Activity生命周期追踪(注册的页面数,前台页面)
 */
public final class ActivityTracker
        implements Application.ActivityLifecycleCallbacks {

    private ActivityTracker() {}

    /**
     * 注册回调的Application
     */
    private static Application application;
    // 用于判断初始化
    private static boolean initialized;
    // 已创建且未销毁的Activity数
    private static int activityCount = -1;
    // 用于判断前后台切换事件
    private static int startedCount = -1;

    /**
     * Used as a weak set: only the keys matter, each one maps to the tracker itself, and an entry
     * disappears once its listener is garbage-collected.
     */
    private final Map<ActivityLifecycleListener, Object> listeners =
            new WeakHashMap<>();

    private WeakReference<Activity> currentActivity;

    /**
     * The holder class delays creating the singleton until first use, and class initialization
     * guarantees it is created only once.
     */
    public static final class Holder {
        private static final ActivityTracker INSTANCE = new ActivityTracker();

        public static ActivityTracker getInstance() {
            return INSTANCE;
        }
    }


    /**
     * Until init runs, both counters are -1 and hasActivities returns false. Later calls return
     * immediately, so the callbacks are registered on only one Application.
     */
    public static synchronized void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        ActivityTracker.activityCount = 0;
        ActivityTracker.startedCount = 0;
        ActivityTracker.application = application;
        application.registerActivityLifecycleCallbacks(Holder.INSTANCE);
    }

    /**
     * 当前是否有存活Activity
     */
    public static boolean hasActivities() {
        return activityCount > 0;
    }

    /**
     * Returns null before any resume, after a pause, or once the activity has been collected.
     */
    public static Activity getCurrentActivity() {
        WeakReference<Activity> reference = Holder.INSTANCE.currentActivity;
        if (reference == null) {
            return null;
        } else {
            return reference.get();
        }
    }

    /**
     * The put is posted to TaskExecutor rather than done here, so the listener is not in the map
     * until that task runs.
     */
    public static void register(final ActivityLifecycleListener listener) {
        TaskExecutor.execute(new Runnable() {
            @Override public void run() {
                Holder.INSTANCE.listeners.put(
                        listener,
                        Holder.INSTANCE
                );
            }
        });
    }
    public static void unregister(final ActivityLifecycleListener listener) {
        TaskExecutor.execute(new Runnable() {
            @Override public void run() {
                Holder.INSTANCE.listeners.remove(listener);
            }
        });
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityCount++;
        // activityCount changes immediately on the callback thread, while the walk over the
        // listeners is deferred to TaskExecutor.
        TaskExecutor.execute(new Runnable() {
            @Override public void run() {
                for (Map.Entry<ActivityLifecycleListener, Object> item : listeners.entrySet()) {
                    ActivityLifecycleListener key = item.getKey();
                    if (key != null) {
                        TaskExecutor.execute(new Runnable() {
                            @Override public void run() {
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // A zero count means no activity was visible. For example, the count goes from 0 to 1 on
        // return from the background, so AppClock restarts; a second activity starting moves it
        // from 1 to 2 with no reset.
        if (startedCount == 0) {
            // 从后台回到前台
            AppClock.getInstance().reset();
        }
        startedCount++;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Held weakly so the tracker does not keep a finished activity alive.
        currentActivity = new WeakReference<>(activity);
        TaskExecutor.execute(new Runnable() {
            @Override public void run() {
                for (Map.Entry<ActivityLifecycleListener, Object> item : listeners.entrySet()) {
                    ActivityLifecycleListener key = item.getKey();
                    if (key != null) {
                        TaskExecutor.execute(new Runnable() {
                            @Override public void run() {
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Cleared on pause, so getCurrentActivity returns null between one activity pausing and
        // the next one resuming.
        currentActivity = null;
        TaskExecutor.execute(new Runnable() {
            @Override public void run() {
                for (Map.Entry<ActivityLifecycleListener, Object> item : listeners.entrySet()) {
                    ActivityLifecycleListener key = item.getKey();
                    if (key != null) {
                        TaskExecutor.execute(new Runnable() {
                            @Override public void run() {
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        startedCount--;
        // For example, with activities A and B both started the count is 2. Stopping A leaves 1,
        // and stopping B reaches 0; that is the move to the background, and it marks AppClock as
        // not visible.
        if (startedCount == 0) {
            // 此时Activity全部切换不可见,完全处于后台,即从前台切换至后台
            AppClock instance = AppClock.getInstance();
            if (instance.clockListener != null && instance.elapsedStart > 0) {
                SystemClock.elapsedRealtime();
                System.currentTimeMillis();
            }
            instance.visible = false;
        }
    }

    @Override public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Mirrors the increment in onActivityCreated, so hasActivities turns false after the last
        // destroy.
        activityCount--;
        TaskExecutor.execute(new Runnable() {
            @Override public void run() {
                for (Map.Entry<ActivityLifecycleListener, Object> item : listeners.entrySet()) {
                    ActivityLifecycleListener key = item.getKey();
                    if (key != null) {
                        TaskExecutor.execute(new Runnable() {
                            @Override public void run() {
                            }
                        });
                    }
                }
            }
        });
    }


    public interface ActivityLifecycleListener {
    }

}
