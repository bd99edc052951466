package com.moloco.sdk.acm.http;

import com.ironsource.gi_2;

import ct.n_2;

public abstract class c_2 {
    public static final n_2 a;

    static {
        // The field a is assigned once, when this class is first initialized.
        gi_2 initializer = new gi_2(25);
        a = new n_2(initializer);
    }
}
