package com.talmevex.adsdk.base.network;

/** Stand-in for the in-tree ad SDK's body media type (the rest of the SDK is not served): the type as sent in Content-Type. */
public final class MediaType2 {
    private final String value;

    private MediaType2(String value) {
        this.value = value;
    }

    public static MediaType2 parse(String value) {
        return new MediaType2(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
