package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.Sdk;
import com.moloco.sdk.internal.services.ProtoServices;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewHelper;

import ct.n_2;

public abstract class AppLocator {

    public static final n_2 webViewLazy;
    public static final n_2 protoLazy;
    public static final n_2 userTrackerLazy;
    public static final n_2 sdkLazy;
    public static final n_2 activityManagerLazy;

    /**
     * Reads webViewLazy, which holds case 22 and so builds ProtoServices. The cast matches that
     * case, not the field name.
     */
    public static ProtoServices getProtoServices() {
        Object value = webViewLazy.getValue();
        return (ProtoServices) value;
    }

    public static Sdk getSdk() {
        Object value = sdkLazy.getValue();
        return (Sdk) value;
    }

    /**
     * A new WebViewHelper is made on every call and is not kept in any holder.
     */
    public static WebViewHelper createWebViewHelper() {
        return new WebViewHelper(vd.a_2.d(null));
    }

    static {
        // Ids 22 to 26 in field order build ProtoServices, ProtoSerializer, RemoteConfigProvider,
        // Sdk and ActivityManager.
        ServiceFactory factory = new ServiceFactory(22);
        webViewLazy = new n_2(factory);
        ServiceFactory factory1 = new ServiceFactory(23);
        protoLazy = new n_2(factory1);
        ServiceFactory factory2 = new ServiceFactory(24);
        userTrackerLazy = new n_2(factory2);
        ServiceFactory factory3 = new ServiceFactory(25);
        sdkLazy = new n_2(factory3);
        ServiceFactory factory4 = new ServiceFactory(26);
        activityManagerLazy = new n_2(factory4);
    }
}
