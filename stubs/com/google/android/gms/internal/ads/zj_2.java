package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's stored offline signal (a shrunk name no jar has): its result and time, read from its bytes. */
public class zj_2 {
    public final java.util.Map<Object, Object> entries = new java.util.LinkedHashMap<>();

    private final nl_2 result;
    private final long time;

    private zj_2(nl_2 result, long time) {
        this.result = result;
        this.time = time;
    }

    /** Reads a signal: one result byte (1 true, 0 false) and an 8-byte big-endian time. */
    public static zj_2 O(byte[] bytes) throws ts1 {
        if (bytes == null || bytes.length < 9) throw new ts1("truncated signal");
        long time = java.nio.ByteBuffer.wrap(bytes, 1, 8).getLong();
        return new zj_2(bytes[0] == 1 ? nl_2.ENUM_TRUE : nl_2.ENUM_FALSE, time);
    }

    public nl_2 N() {
        return result;
    }

    public long M() {
        return time;
    }
}
