package com.google.ads.mediation.applovin;

import android.content.Context;
import com.applovin.sdk.AppLovinSdk;

/** Stand-in for the AppLovin mediation adapter under a shrunk name (not served): a banner adapter, d its SDK (from f), e the zone id,
 * c the banner. */
public class c_2 {
    public static final class SdkFactory {
        public AppLovinSdk b(Context context) { return new AppLovinSdk(); }
    }

    public AppLovinSdk d;
    public String e;
    public b_2 c;
    public final SdkFactory f = new SdkFactory();
}
