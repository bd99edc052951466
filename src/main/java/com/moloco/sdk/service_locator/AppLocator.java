/*
 * Keeps five app-level services as kotlin lazies, each filled on first read by ServiceFactory
 * cases 22 to 26 and cached afterward. The static block only creates the lazy wrappers, so nothing
 * is constructed until a getter or another locator reads a value.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.Sdk;
import com.moloco.sdk.internal.services.ProtoServices;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewHelper;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class AppLocator {

    public static final Lazy webViewLazy;
    public static final Lazy protoLazy;
    public static final Lazy userTrackerLazy;
    public static final Lazy sdkLazy;
    public static final Lazy activityManagerLazy;

    /**
     * Reads webViewLazy, which ServiceFactory case 22 fills with a new ProtoServices, so the cast
     * holds.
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
     * Each call builds a new WebViewHelper over a Context from vd.a_2.d; unlike the lazies,
     * nothing is cached.
     */
    public static WebViewHelper createWebViewHelper() {
        return new WebViewHelper(vd.a_2.d(null));
    }

    static {
        ServiceFactory factory = new ServiceFactory(22);
        webViewLazy = LazyKt.lazy(factory);
        ServiceFactory factory1 = new ServiceFactory(23);
        protoLazy = LazyKt.lazy(factory1);
        ServiceFactory factory2 = new ServiceFactory(24);
        userTrackerLazy = LazyKt.lazy(factory2);
        ServiceFactory factory3 = new ServiceFactory(25);
        sdkLazy = LazyKt.lazy(factory3);
        ServiceFactory factory4 = new ServiceFactory(26);
        activityManagerLazy = LazyKt.lazy(factory4);
    }
}
