package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): error reporters, e the full one and a the sampled one; b reports an error under a tag. */
public class gx {
    public final String name;

    private gx(String name) { this.name = name; }

    public static gx e(Context context) { return new gx("full"); }

    public static gx a(Context context) { return new gx("sampled"); }

    public void b(String tag, Throwable error) { android.util.Log.w(tag, name, error); }
}
