package com.ironsource.mediationsdk.demandOnly;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;

/** Stand-in for the ironSource SDK's demand-only banner layout (not served): an empty frame, its size, listener and whether it is destroyed. */
public class ISDemandOnlyBannerLayout extends FrameLayout {
    public final ISBannerSize size;
    public ISDemandOnlyBannerListener listener;
    public boolean destroyed;
    public View bannerView;

    public ISDemandOnlyBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        this.size = size;
    }

    public void setBannerDemandOnlyListener(ISDemandOnlyBannerListener listener) {
        this.listener = listener;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public View getBannerView() {
        return bannerView;
    }
}
