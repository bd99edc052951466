package com.google.android.gms.ads.internal.util.client;

import android.content.Context;

/** Stand-in (the ads SDK's client utilities under this name, not in the served jar): zzE converts dp to pixels. */
public final class zzf {
    private zzf() {}

    public static int zzE(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
