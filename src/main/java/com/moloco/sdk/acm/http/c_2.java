/*
 * Exposes one lazy value, a, whose gi_2(25) initializer runs only on first access.
 */
package com.moloco.sdk.acm.http;

import com.ironsource.gi_2;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class c_2 {
    public static final Lazy a;

    static {
        gi_2 initializer = new gi_2(25);
        a = LazyKt.lazy(initializer);
    }
}
