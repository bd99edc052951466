package com.vungle.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Vungle SDK's banner view (not served): an empty frame whose load reports that it failed. */
public class VungleBannerView extends FrameLayout {
    private final Ad ad;

    public VungleBannerView(Context context, String placementId, VungleAdSize size) {
        super(context);
        ad = new Ad(placementId);
    }

    public void setAdListener(BaseAdListener listener) {
        ad.setAdListener(listener);
    }

    public void load(String adMarkup) {
        ad.load(adMarkup);
    }

    private static final class Ad extends BaseAd {
        Ad(String placementId) {
            super(placementId);
        }
    }
}
