package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Stand-in for the Play services sign-in client under its shrunk name (not served; a sign-in service): its context
 * (c) and the calls it is handed (b: a call kind and its request), which are kept.
 */
public class i_2 {
    public final Context c;
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public i_2(Context context) {
        this.c = context;
    }

    public Object b(int kind, Object request) {
        calls.add(new Object[]{kind, request});
        return null;
    }
}
