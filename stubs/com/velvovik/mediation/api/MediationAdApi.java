package com.velvovik.mediation.api;

import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.ContentEvent;
import com.velvovik.mediation.core.CoreAd;

import errors.AdError2;

/** Stand-in for the in-tree SDK's load callback (its file is missing; the SDK is not rebuilt): what a loader reports to the unit that waits on it. */
public interface MediationAdApi {
    String getLogTag();

    void onContentEvent(AdRequest2 request, ContentEvent event);

    void onLoadFailed(AdRequest2 request, AdError2 error);

    void onAdLoaded(AdRequest2 request, CoreAd ad);
}
