package com.google.ads.mediation.applovin;

import android.content.Context;
import android.widget.FrameLayout;
import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

/** Stand-in for the AppLovin mediation adapter under a shrunk name (not served): a banner's ad view (a) in its layout. */
public class b_2 {
    public final AppLovinAdView a = new AppLovinAdView();
    public final FrameLayout layout;

    public b_2(AppLovinSdk sdk, AppLovinAdSize size, FrameLayout layout, Context context) { this.layout = layout; }
}
