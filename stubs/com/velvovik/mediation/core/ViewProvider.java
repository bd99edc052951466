package com.velvovik.mediation.core;

import android.view.View;

import com.velvovik.mediation.api.MediationAdListener;

/** Stand-in for the in-tree SDK's banner view source (its file is missing; the SDK is not rebuilt): a loaded banner's view for its request. */
public interface ViewProvider {
    /** A provider implements one of the three forms; each hands on to the other. */
    default View createView(MediationAd2 request, MediationAdListener listener) {
        return createView((BannerAdRequest) request, listener);
    }

    default View createView(BannerAdRequest request, MediationAdListener listener) {
        return createView((BannerLoadRequest) request, listener);
    }

    default View createView(BannerLoadRequest request, MediationAdListener listener) {
        return createView((MediationAd2) request, listener);
    }
}
