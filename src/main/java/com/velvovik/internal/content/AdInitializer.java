/*
 * Runs a mediation adapter's initialization and holds the ad loaders that ask for it in the
 * meantime. attachAd answers a loader at once or queues it. initializeAdapter picks a thread and
 * runInitAds calls the adapter's initAds, with this object armed as the timeout. onInitSuccess
 * then sends signals for every queued loader, while reportError fails them all and may schedule an
 * InitTask that clears the error. state is 10 during a run, 2 after success, and 1 when idle or
 * failed.
 */
package com.velvovik.internal.content;

import android.content.ActivityNotFoundException;

import app.callbacks.MultiCallbackHandler;

import com.applovin.impl.adview.w_2;
import com.velvovik.adapters.exchange.rendering.views.webview.WebViewHolder;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.main.AdapterRegistry;
import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.main.MediationConfig;
import com.velvovik.internal.mediation.AdNetwork;
import com.velvovik.internal.mediation.WaterfallItem;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.core.InitContext;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.sdk.base.MainThreadExecutor;
import com.moloco.sdk.internal.publisher.j0_2;

import errors.AdError2;

import networks.AdapterLookup;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class AdInitializer extends AdContentBase implements InitContext, Iterable<WaterfallItem> {

    /**
     * Holds the adapter only through a WeakReference in target, so each method re-reads getAdapter
     * and stops when it is null.
     */
    public final MultiCallbackHandler adapterRef;
    /**
     * The default 33 makes getLogTag report "Main"; other values pick the network by id.
     */
    public int adapterType = 33;
    public String appId = "";

    public int flags;
    public volatile int state = 1;

    /**
     * Each path that answers the waiting loaders detaches this list first and only then walks it.
     */
    public ArrayList pendingAds;
    /** The network's settings from the server: its banner refresh interval in seconds ([priority]; -1 unset). */
    public final Settings settings = new Settings();

    public static final class Settings {
        public volatile int priority = -1;
    }

    public AdError2 lastError;

    public AdInitializer() {
        super("");
        this.adapterRef = new MultiCallbackHandler(null, 10);
    }

    public final boolean canInitialize() {
        return Logger2.isActive() && Logger2.initStage < 4;
    }

    public final String getAppId() {
        if (appId.length() == 0) {
            reportError(new AdError2(10, "App ID not configured"));
            return null;
        }
        return appId;
    }

    public final MediationAdapter getAdapter() {
        Reference reference = (WeakReference) adapterRef.target;
        return (MediationAdapter) (reference != null ? reference.get() : null);
    }

    public final void initializeAdapter() {
        MediationAdapter adapter = getAdapter();
        // A lost adapter fails every waiting loader with code 0.
        if (adapter == null) {
            AdError2 error = new AdError2(0, "Adapter instance is lost");
            ArrayList localPendingAds = pendingAds;
            if (localPendingAds != null) {
                pendingAds = null;
                for (int index = 0, count = localPendingAds.size(); index < count; index++) {
                    ((BaseAdLoader) localPendingAds.get(index)).reportError(error);
                }
            }
        }

        adapter = getAdapter();
        if (adapter == null) return;
        state = 10;
        lastError = null;
        // Adapters other than the main one take their waterfall item and app id from the main
        // adapter's config, found by placementId.
        if (!(adapter instanceof MainAdAdapter)) {
            MainAdAdapter mainAdapter = AdapterRegistry.findMainAdapter(placementId);
            resolveAppId(mainAdapter != null ? mainAdapter.mediation.config : null, null);
        }
        boolean isUI = MainThreadExecutor.isMainThread();
        // in_ui_init defaults to 1 for types 4, 10 and 15. A value of 1 sends the run to the main
        // thread; any other value keeps it off the main thread by posting to the worker. If the
        // call is already on the right thread, the run happens inline.
        if (getInt("in_ui_init", (adapterType == 4 || adapterType == 10 || adapterType == 15) ? 1 : 0) == 1) {
            if (isUI) {
                runInitAds();
            } else {
                MainThreadExecutor.runOnMainThread(new InitTask(this, 2));
            }
        } else if (isUI) {
            MainThreadExecutor.worker.post(new InitTask(this, 2));
        } else {
            runInitAds();
        }
    }

    public final void runInitAds() {
        MediationAdapter adapter = getAdapter();
        if (adapter == null) {
            AdError2 error = new AdError2(0, "Adapter instance is lost");
            ArrayList localPendingAds = pendingAds;
            if (localPendingAds != null) {
                pendingAds = null;
                for (int index = 0, count = localPendingAds.size(); index < count; index++) {
                    ((BaseAdLoader) localPendingAds.get(index)).reportError(error);
                }
            }
        }
        adapter = getAdapter();
        if (adapter != null) {
            state = 10;
            startTime = System.currentTimeMillis();

            if (j0_2.y(this, 3)) {
                Logger2.log(3, this,
                        "Begin [" + adapter.getAdapterVersion() + "; " + (MainThreadExecutor.isMainThread() ? "UI" : "BG") + "; " + appId + ']');
            }

            try {
                adapter.initAds(this);
                // initAds may call onInitSuccess or reportError before it returns, and the timeout
                // is armed only if state is still 10. The main adapter and names starting with
                // "Core" get no timeout. init_timeout is in seconds, so the default 8 gives 8000
                // ms.
                if (state == 10 && !(adapter instanceof MainAdAdapter) && !getAdapterName().startsWith("Core")) {
                    int timeout = getInt("init_timeout", 8) * 1000;

                    cancelTimeout();

                    MainThreadExecutor.worker.schedule(timeout, this);
                }
            } catch (ActivityNotFoundException e) {
                // An InitTask of type 0 is handed to Logger2.deferUntilActive. If that returns
                // false, the task is scheduled on the worker after 1000 ms.
                Logger2.log(3, this, "Delayed to wait Activity");
                InitTask initTask = new InitTask(this, 0);
                if (!Logger2.deferUntilActive(initTask)) {
                    MainThreadExecutor.worker.schedule(1000, initTask);
                }
            } catch (Throwable error) {
                AdError2 initError;
                // Missing classes become code 10, which is not retried. Any other throwable
                // becomes an InitException of code 0, which reportError retries after 60000 ms.
                if (error instanceof NoClassDefFoundError || error instanceof ClassNotFoundException) {
                    initError = new AdError2(10, "SDK Not Found");
                } else {
                    initError = new InitException("Initialize exception", error);
                }
                reportError(initError);
            }
        }
    }

    public final void onInitSuccess() {
        MediationAdapter adapter = getAdapter();
        if (adapter == null) return;
        if (j0_2.y(this, 3)) {
            Logger2.log(3, this, "Successes [" + getElapsedMs() + " ms]");
        }
        cancelTimeout();
        state = 2;
        lastError = null;
        // The adapter must also report itself initialized; otherwise the run fails with
        // NOT_INITIALIZED.
        if (!adapter.isInitialized()) {
            reportError(AdError2.NOT_INITIALIZED);
        } else {
            ArrayList localPendingAds = pendingAds;
            if (localPendingAds != null) {
                pendingAds = null;
                int type = adapterType;
                // The default delay is 500 ms for type 5 and 2500 ms for type 24 when Logger2.mode
                // is 1. With no delay, queued loaders get their signals at once.
                int afterInit = getInt("after_init_ms", (type == 5) ? 500 :
                        (type == 24 && Logger2.mode == 1) ? 2500 : 0);
                if (afterInit > 0) {
                    MainThreadExecutor.worker.schedule(afterInit, new WebViewHolder(localPendingAds, 15));
                } else {
                    for (int index = 0, count = localPendingAds.size(); index < count; index++) {
                        ((BaseAdLoader) localPendingAds.get(index)).sendSignals();
                    }
                }
            }
        }
    }

    @Override
    public final void reportError(AdError2 error) {
        super.reportError(error);

        // For type 0 a timeout counts as success; super.reportError has already logged it and
        // cancelled the timer.
        if (error == AdError2.TIMEOUT && adapterType == 0) {
            onInitSuccess();
            return;
        }

        if (getAdapter() == null) return;
        state = 1;
        lastError = error;
        ArrayList localPendingAds = pendingAds;
        if (localPendingAds != null) {
            pendingAds = null;
            for (int index = 0, count = localPendingAds.size(); index < count; index++) {
                ((BaseAdLoader) localPendingAds.get(index)).reportError(error);
            }
        }
        // Code 0 waits 60000 ms and code 9 waits 10000 ms before an InitTask of type 1 clears
        // lastError. Other codes keep the error, so attachAd fails later loaders at once.
        int time;
        int code = error.code;
        if (code == 0) {
            time = 60000;
        } else if (code == 9) {
            time = 10000;
        } else {
            return;
        }
        MainThreadExecutor.worker.schedule(time, new InitTask(this, 1));
    }

    /**
     * Returns this only when the adapter isn't ready, no error is stored and state isn't 10; in
     * that case the loader is queued and placementId adopted first. In every other case it returns
     * null, after answering the loader, queuing it behind a run in progress, or, for a lost
     * adapter, passing it to w_2.s.
     */
    public final AdInitializer attachAd(String placementId, BaseAdLoader loader) {
        MediationAdapter adapter = getAdapter();
        if (adapter == null) {
            if (loader != null) w_2.s(0, "Weak adapter lost", loader);
            return null;
        }

        if (adapter.isInitialized()) {
            if (loader != null) loader.sendSignals();
        } else {
            AdError2 error = lastError;
            if (error == null) {
                if (loader != null) {
                    ArrayList list = pendingAds;
                    if (list == null) {
                        list = new ArrayList();
                        pendingAds = list;
                    }
                    list.add(loader);
                }
                if (state != 10) {
                    this.placementId = placementId;
                    return this;
                }
            } else if (loader != null) {
                loader.reportError(error);
            }
        }
        return null;
    }

    public final void resolveAppId(MediationConfig config, WaterfallItem toAdapter) {
        // The item is set before the lookups below because getParameter falls back to it for keys
        // missing here.
        if (this.adapter == null) {
            this.adapter = toAdapter != null ? toAdapter : new AdapterIterator(config, adapterType).current;
        }

        // Runs only while appId is empty. getParameter lowercases keys, so "GameID" matches a
        // stored "gameid". A null result falls back to "appid", and if nothing is found getAppId
        // later reports code 10.
        if (appId.length() == 0) {
            int type = adapterType;
            String value = null;
            if (type == 0) {
                value = config != null ? config.defaultAppId : null;
            } else if (type == 4) {
                value = getString("GameID");
            } else if (type == 10) {
                value = getString("AccountID");
            } else if (type == 5) {
                value = config != null ? config.altAppId : null;
            } else if (type == 1) {
                value = getString("ApplicationID");
            } else if (type == 28) {
                value = getString("publisherId");
            }
            if (value == null) value = getString("appid");
            appId = value != null ? value : "";
        }
    }

    @Override
    public final Iterator<WaterfallItem> iterator() {
        MainAdAdapter mainAdapter = AdapterRegistry.findMainAdapter(placementId);
        MediationConfig config = mainAdapter != null ? mainAdapter.mediation.config : null;
        WaterfallItem item = adapter;
        AdNetwork network;
        int type;
        if (item != null && (network = item.network) != null) {
            type = network.id;
        } else {
            type = adapterType;
        }
        return new AdapterIterator(config, type);
    }

    public final void setFlag(int flag, boolean force) {
        if (flag == 0) throw null;
        int mask = w_2.f(flag);
        if ((flags & mask) == mask) return;
        // hybrid_flow defaults to 1 for the listed types, so for them the bits are set only when
        // forced or when the parameter holds another value.
        if (force || getInt("hybrid_flow",
                (adapterType == 0 || adapterType == 1 || adapterType == 3 || adapterType == 19 ||
                        adapterType == 27 || adapterType == 10 || adapterType == 11 ||
                        adapterType == 14 || adapterType == 15 || adapterType == 23 ||
                        adapterType == 24) ? 1 : 0) != 1) {
            flags = flags | mask;
        }
    }

    @Override
    public final String getLogTag() {
        // Example: during a run, a main initializer logs as "Main > Initialization".
        String common = adapterType == 33 ? "Main" : AdapterLookup.findById(adapterType).name.concat("Adapter");
        return common.concat(state == 10 ? " > Initialization" : "");
    }

    @Override
    public final Object getParameter(String key) {
        // Own parameters win; the waterfall item is asked only when the key is absent here.
        Object value = super.getParameter(key);
        if (value == null) {
            ParameterHolder junior = adapter;
            if (junior != null) {
                return junior.getParameter(key);
            }
        }
        return value;
    }
}
