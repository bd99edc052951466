package com.velvovik.internal;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the in-tree SDK's event writer (its file is missing; the SDK is not rebuilt): keys and values into one JSON object. */
public final class EventWriter {
    public final JSONObject json = new JSONObject();
    private String key;

    public void writeKey(String name) {
        key = name;
    }

    public void writeString(String value) {
        put(value);
    }

    public void writeInt(int value) {
        put(value);
    }

    private void put(Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        key = null;
    }
}
