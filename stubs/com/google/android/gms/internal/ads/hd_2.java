package com.google.android.gms.internal.ads;

import java.util.function.Function;

/** Stand-in for a value of the ads SDK's program machine (a shrunk name no jar has): a plain value or an opcode handler. */
public final class hd_2 {
    public final Object value;

    private hd_2(Object value) {
        this.value = value;
    }

    public static hd_2 a(Object value) {
        return new hd_2(value);
    }

    public static hd_2 f(Function handler) {
        return new hd_2(handler);
    }

    public static hd_2 g(Object value) {
        return new hd_2(value);
    }

    /** The handler this value holds. */
    public Function p() throws fd_2 {
        if (!(value instanceof Function)) throw new fd_2();
        return (Function) value;
    }

    /** The plain value. */
    public Object h() throws fd_2 {
        if (value instanceof Function) throw new fd_2();
        return value;
    }
}
