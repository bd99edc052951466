package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement's string flag under its shrunk name (no jar has it): its default, empty (`a`, and `c` under the same name in another build). */
public class p3_2 {
    public static final java.util.function.Supplier<Object> a = () -> "";
    public static final java.util.function.Supplier<Object> c = () -> "";
}
