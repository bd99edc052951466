package com.google.android.gms.internal.ads;

import android.view.View;
import android.view.ViewGroup;
import java.util.HashMap;
import java.util.Map;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has; not rebuilt): a native ad's view holder: zzk the view of an asset id, A1 the ad view, z1 its container, h registers the attribution view, zzl the asset views, zzm the media scale type. */
public class ff0 implements th_2 {
    public final Map<String, View> assetViews = new HashMap<>();
    public View adView;
    public ViewGroup container;
    public app.wrapping.WrappedValue scaleType;
    public View attributionView;

    public View zzk(String assetId) { return assetViews.get(assetId); }

    public View A1() { return adView; }

    public ViewGroup z1() { return container; }

    public void h(View view, Map<String, View> views) { attributionView = view; }

    public Map<String, View> zzl() { return assetViews; }

    public app.wrapping.WrappedValue zzm() { return scaleType; }
}
