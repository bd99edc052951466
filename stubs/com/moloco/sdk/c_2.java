package com.moloco.sdk;

/**
 * Stand-in for the Moloco SDK's bid token request message under its shrunk name (protobuf, not served; no ad server):
 * the app sets none of its fields, so it is written as an empty message.
 */
public final class c_2 {
    public static Builder b() {
        return new Builder();
    }

    public byte[] toByteArray() {
        return new byte[0];
    }

    public static final class Builder {
        public Object build() {
            return new c_2();
        }
    }
}
