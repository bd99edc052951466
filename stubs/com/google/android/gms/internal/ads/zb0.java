package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in (Play services internals under a shrunk name no jar has): a module version source, d the local version with a flag, f the remote one. */
public interface zb0 {
    int d(Context context, String moduleId, boolean flag);

    int f(Context context, String moduleId);
}
