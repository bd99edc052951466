package com.velvovik.internal.mediation;

import com.velvovik.internal.content.AdInitializer;
import com.velvovik.internal.content.ParameterHolder;
import com.velvovik.mediation.core.MediationAdapter;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An ad network of the in-tree mediation SDK (its file is missing; written from its callers as a plain stand-in,
 * the networks are not rebuilt; held with the knot): its type id, the provider id it was registered under, its
 * names, and its initializer, which holds the network's parameters and settings. Networks parsed from a waterfall
 * are registered by provider id under {@link #lock}.
 */
public final class AdNetwork {
    public static final Object lock = new Object();
    public static final ArrayList<AdNetwork> registry = new ArrayList<>();

    /** The network of an impression before its ad names one. */
    public static final AdNetwork DEFAULT = new AdNetwork(0, 0, "Unknown", null, null);
    /** The network that the waterfall's merged provider ids (14, 44, 53) stand for. */
    public static final AdNetwork mergedNetwork = new AdNetwork(14, 14, "Merged", null, null);
    /** The network that the waterfall's replaced provider ids (29, 77) stand for. */
    public static final AdNetwork replacementNetwork = new AdNetwork(29, 29, "Replacement", null, null);

    public final int id;
    public final int providerId;
    public final String name;
    /** The name a bid notice reports the network under. */
    public final String identifier;
    public final String displayName;
    public final String altName;
    /** The log level of this network's errors. */
    public int level = android.util.Log.WARN;
    private final AdInitializer initializer = new AdInitializer();
    /** The network's adapter, once its SDK registered one. */
    public MediationAdapter adapter;

    public AdNetwork(int id, int providerId, String name, String displayName, String altName) {
        this.id = id;
        this.providerId = providerId;
        this.name = name;
        this.identifier = name;
        this.displayName = displayName;
        this.altName = altName;
        initializer.adapterType = id;
    }

    /** The source id an ad of this network reports: its type id. */
    public int getSourceId() {
        return id;
    }

    public String getLabel() {
        return toString();
    }

    /** The network's adapter; without one (the network's SDK is not in the app) the invalid adapter when asked to create. */
    public MediationAdapter provide(boolean create) {
        MediationAdapter current = adapter;
        return current != null || !create ? current : InvalidAdapter.INSTANCE;
    }

    /** The same, under the name the AppLovin configuration check asks for it. */
    public MediationAdapter getAdapter(boolean create) {
        return provide(create);
    }

    public AdInitializer getInitializer() {
        return initializer;
    }

    public ParameterHolder getParameters() {
        return initializer;
    }

    /** The same parameters, under the name the impression record reads. */
    public ParameterHolder getConfig() {
        return initializer;
    }

    /** The network's settings as JSON (its parameters). */
    public JSONObject settings() {
        JSONObject json = new JSONObject();
        for (Object key : initializer.getParameterKeys()) {
            try {
                json.put(String.valueOf(key), initializer.getParameter(String.valueOf(key)));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return json;
    }

    @Override
    public String toString() {
        return displayName != null ? displayName : name;
    }
}
