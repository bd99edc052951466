package com.velvovik.internal;

/** Stand-in for the in-tree SDK's event writer (its file is missing; the SDK is not rebuilt): the event JSON writer under the names ScreenAd uses, writing one object's fields. */
public final class EventWriter extends JsonWriter {
    public EventWriter() {
        beginObject();
    }

    public void writeKey(String name) {
        writeName(name);
    }

    public void writeInt(int value) {
        number(value);
    }
}
