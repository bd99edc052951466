package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement's flag factory under its shrunk name (no jar has it): each flag is registered and answers its default (no server sets flags). */
public class i4_2 {
    public static final i4_2 a = new i4_2();

    public java.util.function.Supplier<Object> b(int index, String name, boolean defaultValue) {
        model.FlagRegistry.entries.add(name);
        return () -> defaultValue;
    }
}
