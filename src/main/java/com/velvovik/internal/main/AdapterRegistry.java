package com.velvovik.internal.main;

import com.velvovik.internal.mediation.AdNetwork;
import com.velvovik.internal.mediation.WaterfallItem;

import app.dispatch.BackgroundTask;

import java.util.HashMap;

/**
 * The in-tree SDK's adapter registry (its file is missing; written from its callers, held with the knot; the SDK is
 * not rebuilt): the main adapter of each CAS id, the core adapter's waterfall entry, and the events it makes.
 */
public final class AdapterRegistry {
    /** The waterfall entry of the main (core) adapter, network type 33. */
    public static final WaterfallItem CAS = new WaterfallItem(new AdNetwork(33, 33, "CAS", null, null), "Core", "", 0);

    public static boolean debugMode;

    private static final HashMap<String, MainAdAdapter> mainAdapters = new HashMap<>();

    private AdapterRegistry() {
    }

    /** A new event of the kind for the placement. */
    public static BackgroundTask createTask(int kind, String placementId) {
        return new BackgroundTask(kind, placementId);
    }

    /** The main adapter of a CAS id, made on first use. */
    /** The id of the core adapter made last: the unit id of the loads the AppLovin bridge makes. */
    public static String sourceName;

    public static MainAdAdapter createCore(String casId) {
        synchronized (mainAdapters) {
            sourceName = casId;
            MainAdAdapter adapter = mainAdapters.get(casId);
            if (adapter == null) {
                adapter = new MainAdAdapter(casId);
                mainAdapters.put(casId, adapter);
            }
            return adapter;
        }
    }

    /** The main adapter of a CAS id, or null while none is made. */
    public static MainAdAdapter findMainAdapter(String casId) {
        synchronized (mainAdapters) {
            return mainAdapters.get(casId);
        }
    }

    /** The same, under the name a bid looks up its predicted prices. */
    public static MainAdAdapter findAdapter(String casId) {
        return findMainAdapter(casId);
    }

    public static MainAdAdapter getAdapter(String casId) {
        return findMainAdapter(casId);
    }
}
