package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement's flag factory under its shrunk name (no jar has it): each flag is registered and answers its default (no server sets flags). */
public class g3_2 {
    public static final g3_2 a = new g3_2();

    public java.util.function.Supplier<Object> f(int index, long defaultValue, String name) {
        return register(name, defaultValue);
    }

    public java.util.function.Supplier<Object> h(int index, String name, String defaultValue) {
        return register(name, defaultValue);
    }

    public java.util.function.Supplier<Object> b(int index, String name, boolean defaultValue) {
        return register(name, defaultValue);
    }

    private static java.util.function.Supplier<Object> register(String name, Object defaultValue) {
        model.FlagRegistry.entries.add(name);
        return () -> defaultValue;
    }
}
