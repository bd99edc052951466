package com.velvovik.adapters.google;

import android.view.View;

import com.velvovik.internal.content.banner.BannerContent;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAd2;
import com.velvovik.mediation.core.ViewProvider;

/**
 * Stand-in for the in-tree SDK's loaded banner around a network's banner view (its file is missing; the SDK is not
 * rebuilt): the view, laid out for the request it is shown for.
 */
public class BannerAdWrapper extends MediationAd implements ViewProvider {
    public final View bannerView;

    public BannerAdWrapper(View bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public View createView(MediationAd2 request, MediationAdListener listener) {
        bannerView.setLayoutParams(((BannerContent) request).createLayoutParamsClamped());
        return bannerView;
    }
}
