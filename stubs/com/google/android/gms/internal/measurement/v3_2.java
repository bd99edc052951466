package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement's boolean flags under its shrunk name (no jar has it): their default, false. */
public class v3_2 {
    public static final java.util.function.Supplier<Object> a = () -> Boolean.FALSE;
    public static final java.util.function.Supplier<Object> b = () -> Boolean.FALSE;
}
