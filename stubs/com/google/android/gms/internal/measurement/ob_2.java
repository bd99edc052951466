package com.google.android.gms.internal.measurement;

import kotlin.jvm.functions.Function0;

/** Stand-in for a shrunk measurement class under a name no jar has (not served): a lazily made value of one kind; it hands back the value it was made with. */
public final class ob_2 implements Function0<Object> {
    public final Object owner;
    public final Object value;
    public final int kind;

    public ob_2(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return value;
    }
}
