/*
 * Process-wide entry point that turns a map of fields into JSON and passes it to the dispatcher,
 * but only when no consent flag is set and tracking has been enabled.
 */
package com.talmevex.adsdk.inner.metrics;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import com.talmevex.adsdk.base.common.storage.ConsentConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();
    public final AtomicBoolean enabled = new AtomicBoolean(false);
    public EventDispatcher dispatcher;

    private EventTracker() {
    }

    public final void track(String str, Map<String, Object> map) {
        // dispatcher must be assigned before enabled is set true, or this call dereferences null.
        if (!ConsentConfig.hasAnyConsentFlag() && this.enabled.get()) {
            JSONObject json = new JSONObject();
            try {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    // putOpt skips null keys and values. If it throws, copying stops and the
                    // entries already copied are still dispatched.
                    json.putOpt(entry.getKey(), entry.getValue());
                }
            } catch (JSONException unused) {
            }
            this.dispatcher.dispatch(str, json);
        }
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }
}
