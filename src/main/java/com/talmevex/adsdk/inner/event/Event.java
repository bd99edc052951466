/*
 * Collects key/value data for one tracking event and turns it into a TrackingEvent holding the
 * event id and a JSON string. String values go into params and other objects into extras, both
 * concurrent maps. build merges them into one JSONObject, params first and extras second, so an
 * extras key that matches a params key wins. The constructor that takes an id seeds "action" with
 * that id and "begin_ts" with the creation time in milliseconds.
 */
package com.talmevex.adsdk.inner.event;

import com.talmevex.adsdk.base.common.utils.StringUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class Event {
    final String eventId;
    final Map<String, String> params;
    private final Map<String, Object> extras;

    public Event(String eventId) {
        this.params = new ConcurrentHashMap<>();
        this.extras = new ConcurrentHashMap<>();
        this.eventId = eventId;
        this.putString("action", eventId);
        this.putLong("begin_ts", System.currentTimeMillis());
    }

    /**
     * Leaves eventId empty and adds neither the action nor the begin_ts entry.
     */
    public Event() {
        this.params = new ConcurrentHashMap<>();
        this.extras = new ConcurrentHashMap<>();
        this.eventId = "";
    }

    public final void putString(String key, String value) {
        if (!StringUtils.isEmpty(key) && value != null) {
            this.params.put(key, value);
        }
    }

    /**
     * Unlike putString, this does not check the key, so a null key makes ConcurrentHashMap throw
     * NullPointerException.
     */
    public final void putInt(String key, int value) {
        this.params.put(key, String.valueOf(value));
    }

    public final void putLong(String key, long value) {
        this.params.put(key, String.valueOf(value));
    }

    public final void putObject(String key, Object value) {
        if (!StringUtils.isEmpty(key) && value != null) {
            this.extras.put(key, value);
        }
    }

    /**
     * Entries with a null key or value are skipped because ConcurrentHashMap rejects nulls, but
     * the map argument itself must not be null.
     */
    public final void putAll(Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                this.params.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public final TrackingEvent build() {
        String json;

        final JSONObject content = new JSONObject();

        // Any exception while filling the JSON is swallowed, so build still returns the entries
        // added before the failure.
        try {
            final Map<String, String> stringMap = this.params;
            if (stringMap != null) {
                for (final Map.Entry<String, String> entry : stringMap.entrySet()) {
                    content.putOpt(entry.getKey(), entry.getValue());
                }
            }

            final Map<String, Object> obMap = this.extras;
            if (obMap != null) {
                for (final Map.Entry<String, Object> entry : obMap.entrySet()) {
                    content.putOpt(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            /* no-op */
        }

        json = content.toString();

        return new TrackingEvent(this.eventId, json);
    }

    @Override
    public final String toString() {
        // Produces text such as "eventId = click:action=click,begin_ts=123,", with entries in map
        // iteration order and a comma after each one, including the last.
        final StringBuilder sb = new StringBuilder("eventId = ").append(eventId).append(":");

        for (final Map.Entry<String, String> entry : this.params.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append(",");
        }

        for (final Map.Entry<String, Object> entry : this.extras.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append(",");
        }

        return sb.toString();
    }
}
