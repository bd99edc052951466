/*
 * Single broadcast receiver that fans out configuration, connectivity, power-connected and screen
 * broadcasts to weakly held listeners. The first addListener registers it with the application
 * context. After that, adds and removes are queued on TaskExecutor, while onReceive walks the list
 * directly. Each listener is routed to the actions covered by the marker interface it implements:
 * ConnectivityListener, ScreenListener or ConfigListener.
 */
package com.talmevex.adsdk.base.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.talmevex.adsdk.base.common.task.TaskExecutor;
import com.talmevex.adsdk.base.common.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 全局广播接收器(网络,配置变更,屏幕打开/关闭,接通电源)
 */
public final class EventReceiver extends BroadcastReceiver {
    private boolean registered = false;
    /**
     * Weak references let listeners be collected without an explicit remove. Cleared references
     * stay in the list and are skipped.
     */
    private final List<WeakReference<EventListener2>> listeners =
            new ArrayList<>();

    public static final class Holder {
        private static final EventReceiver INSTANCE = new EventReceiver();

        public static EventReceiver getInstance() {
            return INSTANCE;
        }
    }

    public static EventReceiver getInstance() {
        return Holder.INSTANCE;
    }

    private EventReceiver() {}

    public final void addListener(final Context context, final EventListener2 listener) {
        // register sets the flag, so this path registers at most once. If the application context
        // is null, the flag stays false and the next add tries again.
        if (!registered) {
            register(context);
        }
        // Duplicates are rejected by identity inside the task, so adding the same object twice
        // leaves one entry.
        TaskExecutor.execute(2, new Runnable() {
            @Override public void run() {
                for (WeakReference<EventListener2> reference : listeners) {
                    EventListener2 eventListener = reference.get();
                    if (eventListener != null && eventListener == listener) {
                        return;
                    }
                }
                listeners.add(new WeakReference<>(listener));
            }
        }, 1L);
    }


    /**
     * 移除监听器
     */
    public final void removeListener(final EventListener2 listener) {
        TaskExecutor.execute(new Runnable() {
            @Override public void run() {
                Iterator<WeakReference<EventListener2>>
                        iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    WeakReference<EventListener2> reference = iterator.next();
                    EventListener2 eventListener = reference.get();
                    // A null argument removes nothing, even though cleared references would
                    // compare equal to it. Otherwise, the first entry holding the same object is
                    // removed.
                    if (listener != null) {
                        if (eventListener == listener) {
                            iterator.remove();
                            break;
                        }
                    }
                }
            }
        });
    }

    public final void register(Context context) {
        // The application context is used so the registration is not tied to the caller's
        // activity.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            registered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            applicationContext.registerReceiver(this, intentFilter);
        }
    }

    /**
     * Each listener gets at most one onEvent per broadcast: connectivity is tried first, then the
     * four screen and power actions, then configuration change. For example, a listener
     * implementing only ScreenListener receives ACTION_SCREEN_ON but not CONNECTIVITY_ACTION,
     * because no branch matches it.
     */
    @Override public final void onReceive(Context context, Intent intent) {
        for (WeakReference<EventListener2> reference : listeners) {
            EventListener2 eventListener = reference.get();
            if (eventListener != null) {
                // 网络有变化
                boolean action = false;
                //noinspection ConstantConditions
                String obj = intent.getAction();
                // Every branch ignores a null or empty action.
                if (eventListener instanceof ConnectivityListener &&
                        !TextUtils.isEmpty(obj)) {
                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(obj)) {
                        eventListener.onEvent(context, intent);
                        action = true;
                    }
                }
                if (!action) {
                    String action1 = intent.getAction();
                    if (eventListener instanceof ScreenListener && StringUtils.isNotEmpty(action1)) {
                        switch (action1) {
                            case Intent.ACTION_POWER_CONNECTED:
                            case Intent.ACTION_SCREEN_OFF:
                            case Intent.ACTION_SCREEN_ON:
                            case Intent.ACTION_USER_PRESENT:
                                eventListener.onEvent(context, intent);
                                action = true;
                                break;
                        }
                    }
                }
                if (!action) {
                    // 配置有变化
                    String obj1 = intent.getAction();
                    if (eventListener instanceof ConfigListener &&
                            !TextUtils.isEmpty(obj1)) {
                        if (Intent.ACTION_CONFIGURATION_CHANGED.equals(obj1)) {
                            eventListener.onEvent(context, intent);
                        }
                    }
                }
            }
        }
    }

}
