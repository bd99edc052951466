package com.velvovik.internal;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the in-tree SDK's event JSON writer (its file is missing; the SDK is not rebuilt): names and values into one JSON object. */
public class JsonWriter {
    public final JSONObject json = new JSONObject();
    private String name;

    public void writeName(String name) {
        this.name = name;
    }

    public void writeString(String value) {
        put(value);
    }

    public void writeLong(long value) {
        put(value);
    }

    /** The same steps under the names the bidding uses. */
    public void name(String name) {
        writeName(name);
    }

    public void value(long value) {
        writeLong(value);
    }

    protected final void put(Object value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        name = null;
    }
}
