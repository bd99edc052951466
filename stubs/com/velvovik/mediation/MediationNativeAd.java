package com.velvovik.mediation;

import android.view.ViewGroup;

import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.sdk.nativead.NativeAdRenderer;

/** Stand-in for the in-tree SDK's native ad base under the name its Pangle ads use (its file is missing; the SDK is not rebuilt): a `CoreNativeAd` also told when it is rendered by a renderer. */
public abstract class MediationNativeAd extends CoreNativeAd {
    public void onRenderedInView(ViewGroup root, ViewGroup clickableViews, NativeAdRenderer renderer, MediationAdListener listener) {
    }
}
