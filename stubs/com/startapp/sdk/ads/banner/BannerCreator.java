package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.view.View;

/** Stand-in for the Start.io SDK's loaded banner (not served): makes its view, an empty one here. */
public class BannerCreator {
    public View create(Context context, BannerListener listener) {
        return new View(context);
    }
}
