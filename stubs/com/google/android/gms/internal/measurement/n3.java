package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement's boolean flag under its shrunk name (no jar has it): its default, false. */
public class n3 {
    public static final java.util.function.Supplier<Object> a = () -> Boolean.FALSE;
}
