package com.moloco.sdk.publisher;

/** Stand-in for the Moloco SDK's show callbacks (not served). */
public interface AdShowListener {
    void onAdShowSuccess(MolocoAd molocoAd);

    void onAdShowFailed(MolocoAdError molocoAdError);

    void onAdClicked(MolocoAd molocoAd);

    void onAdHidden(MolocoAd molocoAd);
}
