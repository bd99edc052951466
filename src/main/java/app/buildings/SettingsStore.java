/*
 * Keeps theme settings read from shared preferences: a dark mode value that may be unset, and an
 * interface flag defaulting to true. loadAsync queues one task on the executor. publish accepts
 * values with an optional version, merges them with overrides, and marks the store ready. update
 * applies new values at once under the lock and remembers them as overrides, so a later publish
 * cannot undo them. It then queues a TaskRunnable with the same values. The first time the store
 * becomes ready, a task is posted to the main thread.
 */
package app.buildings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.dispatch7.ActionRunnable;
import app.dispatch7.TaskRunnable;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SettingsStore {
    public final Context context;
    public Boolean darkModeOverride;
    public final com.moloco.sdk.internal.error.crash.delivery.c_2 crashDelivery;
    public final Executor executor;
    public final PreferenceChangeListener listener;
    public final Object lock;
    public final Handler mainHandler;
    public Boolean minecraftInterfaceOverride;
    public SharedPreferences prefs;
    public volatile boolean ready;
    public volatile ThemePreferences settings;
    public final AtomicBoolean started;
    public long version;

    public SettingsStore(Context context, Executor executor, com.moloco.sdk.internal.error.crash.delivery.c_2 crashDelivery) {
        executor.getClass();
        this.context = context;
        this.executor = executor;
        this.crashDelivery = crashDelivery;
        this.lock = new Object();
        this.started = new AtomicBoolean();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.settings = new ThemePreferences();
        this.listener = new PreferenceChangeListener(this);
    }

    public static ThemePreferences readSettings(SharedPreferences sharedPreferences) {
        // darkMode is null when the key was never written, which keeps an unset preference
        // distinct from false. The interface flag defaults to true.
        return new ThemePreferences(sharedPreferences.contains("darkMode") ? Boolean.valueOf(sharedPreferences.getBoolean("darkMode", false)) : null, sharedPreferences.getBoolean("minecraftInterface", true));
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final ThemePreferences getSettings() {
        return this.settings;
    }

    /**
     * A non-null version that differs from the version field drops the values as stale, while null
     * skips the check. Overrides win field by field. For example, a dark override of true with a
     * passed dark of false publishes dark true.
     */
    public final void publish(ThemePreferences themePreferences, Long l) {
        boolean wasReady;
        synchronized (this.lock) {
            if (l != null && l.longValue() != this.version) {
                return;
            }
            Boolean bool = this.darkModeOverride;
            Boolean bool2 = this.minecraftInterfaceOverride;
            this.settings = new ThemePreferences(bool != null ? bool : themePreferences.dark, bool2 != null ? bool2.booleanValue() : themePreferences.minecraft);
            // ready is read and set inside the lock, so only the first publish sees it false and
            // posts the one-time main-thread task.
            wasReady = this.ready;
            this.ready = true;
        }
        if (!wasReady) {
            this.mainHandler.post(new ActionRunnable(this.crashDelivery, 19));
        }
    }

    public final void loadAsync() {
        // compareAndSet makes the load start at most once per store, however many callers or
        // updates reach this.
        if (this.started.compareAndSet(false, true)) {
            this.executor.execute(new ActionRunnable(this, 18));
        }
    }

    public final void update(Boolean bool, Boolean bool2) {
        synchronized (this.lock) {
            if (bool != null) {
                this.darkModeOverride = bool;
            }
            if (bool2 != null) {
                this.minecraftInterfaceOverride = bool2;
            }
            // A null argument keeps the current value instead of clearing it, and overrides are
            // never reset to null here.
            this.settings = new ThemePreferences(bool == null ? this.settings.dark : bool, bool2 != null ? bool2.booleanValue() : this.settings.minecraft);
        }
        // Ensures the one-time load has started even if nobody called loadAsync before this
        // update.
        loadAsync();
        this.executor.execute(new TaskRunnable(9, this, bool, bool2));
    }
}
