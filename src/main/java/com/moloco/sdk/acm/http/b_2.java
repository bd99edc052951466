/*
 * Holds a settable e_2 reference and string, plus c, a lazy value whose gi_2(24) initializer runs
 * on first access.
 */
package com.moloco.sdk.acm.http;

import com.ironsource.gi_2;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class b_2 {
    public static bs.e_2 a;
    public static String b;
    public static final Lazy c;

    static {
        gi_2 initializer = new gi_2(24);
        c = LazyKt.lazy(initializer);
    }
}
