package com.google.android.play.core.hsdp.service;

import android.content.Context;

/** Stand-in for Play's deep link service factory (not served): the service it makes for a context, with its flag. */
public final class HsdpDeepLinkServiceFactory {
    public final Context context;
    public final boolean flag;

    private HsdpDeepLinkServiceFactory(Context context, boolean flag) {
        this.context = context;
        this.flag = flag;
    }

    public static Object _lambda$createInternal$0(Context context, boolean flag) {
        return new HsdpDeepLinkServiceFactory(context, flag);
    }
}
