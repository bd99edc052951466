package com.talmevex.adsdk.base.config;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the in-tree ad SDK's metric settings (the rest of the SDK is not served): how long and how often a
 * metric is sent again, and which metrics are sent (those that "metric_config" lists; all when it lists none).
 */
public final class FrequencyRule {
    public long intervalMs = 3600000L;
    public int maxCount = 1;
    private final Set<String> allowed = new HashSet<>();

    public synchronized void apply(JSONObject metric) {
        if (metric == null) return;
        intervalMs = metric.optLong("metric_exp", 3600000L);
        maxCount = metric.optInt("metric_retry", 1);
        allowed.clear();
        JSONArray ids = metric.optJSONArray("metric_config");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject entry = ids.optJSONObject(i);
            allowed.add(entry != null ? entry.optString("id") : ids.optString(i));
        }
    }

    public synchronized boolean isAllowed(String eventId) {
        return allowed.isEmpty() || allowed.contains(eventId);
    }

    public static final class InstanceHolder {
        private static final FrequencyRule INSTANCE = new FrequencyRule();

        public static FrequencyRule get() {
            return INSTANCE;
        }
    }
}
