package com.talmevex.adsdk;

import android.content.Context;

import com.talmevex.adsdk.api.base.AdSlot;
import com.talmevex.adsdk.api.base.InitConfig;
import com.talmevex.adsdk.base.common.storage.ConsentConfig;
import com.talmevex.adsdk.base.common.storage.SharedPrefs;
import com.talmevex.adsdk.base.common.task.TaskExecutor;
import com.talmevex.adsdk.engine.AdEngine;
import com.talmevex.adsdk.engine.FetchAndLoadTask;
import com.talmevex.adsdk.engine.InitTask;
import com.talmevex.adsdk.engine.load.LoadListener2;

/**
 * Stand-in for the in-tree ad SDK's entry point (the SDK's own class is not in the tree): initialize makes the
 * SDK's AdEngine and runs its init task, then tells the listener; a load is queued on the engine; the consent
 * flags are kept in the SDK's consent store.
 */
public final class Talmevex {
    private static volatile AdEngine engine;

    private Talmevex() {
    }

    public interface InitListener {
        void onInitSuccess();

        void onInitFail(int code, String message);
    }

    public static synchronized void initialize(Context context, InitConfig config, final InitListener listener) {
        if (engine != null) {
            if (listener != null) listener.onInitSuccess();
            return;
        }
        Context app = context.getApplicationContext();
        SharedPrefs.appContext = app;
        final AdEngine created = new AdEngine(app, config);
        created.startTime = android.os.SystemClock.elapsedRealtime();
        engine = created;
        TaskExecutor.post(3, new InitTask(created, () -> {
            if (listener != null) TaskExecutor.post(2, listener::onInitSuccess);
        }));
    }

    public static boolean isInitialized() {
        return engine != null;
    }

    /** Queues a load of the slot on the engine; null before initialize. */
    public static AdEngine.PendingLoad<AdSlot> enqueue(AdSlot slot, LoadListener2 listener) {
        AdEngine current = engine;
        if (current == null) {
            listener.onLoadError(0, 700, "SDK not initialized", slot);
            return null;
        }
        AdEngine.PendingLoad<AdSlot> pending = new AdEngine.PendingLoad<>(slot, listener, (byte) 0);
        TaskExecutor.execute(3, new FetchAndLoadTask(current, pending));
        return pending;
    }

    public static void setGDPRFlag(Context context, boolean granted) {
        SharedPrefs.appContext = context.getApplicationContext();
        ConsentConfig.setUserConsentGdprFlag(granted);
    }

    public static void setCCPAFlag(Context context, boolean optedOut) {
        SharedPrefs.appContext = context.getApplicationContext();
        ConsentConfig.setCcpaConsent(optedOut ? 1 : 0);
    }

    public static String getSDKVersionName() {
        return "1.4.0";
    }
}
