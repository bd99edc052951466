package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.xl_2;
import java.util.HashMap;
import java.util.Map;

/** Stand-in (the ads SDK's flag store under this name; the ads SDK is not rebuilt): zzc the store, a a flag's value (its default unless set). */
public final class zzba {
    private static final zzba INSTANCE = new zzba();
    private final Map<String, Object> values = new HashMap<>();

    public static zzba zzc() { return INSTANCE; }

    public synchronized Object a(xl_2 flag) {
        return values.containsKey(flag.key) ? values.get(flag.key) : flag.defaultValue;
    }

    public synchronized void set(xl_2 flag, Object value) { values.put(flag.key, value); }
}
