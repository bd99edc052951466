/*
 * Adapts a single loaded Talmevex ad to the mediation layer. createView casts the ad to a banner
 * and returns its view with size-based layout params, and showScreen chooses between rewarded and
 * interstitial display. This object registers itself as the SDK ad's listener inside createView or
 * showScreen. Each SDK callback is then relayed to whatever listener getListener returns at that
 * moment.
 */
package com.velvovik.adapters.talmevex;

import android.view.View;
import android.view.ViewGroup;

import com.velvovik.internal.content.banner.BannerContent;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAd2;
import com.velvovik.mediation.core.ScreenAdShowable;
import com.velvovik.mediation.core.ViewProvider;
import com.talmevex.adsdk.api.banner.BannerAd;
import com.talmevex.adsdk.api.base.Ad;
import com.talmevex.adsdk.api.base.AdError;
import com.talmevex.adsdk.api.base.AdListener;
import com.talmevex.adsdk.api.interstitial.InstlAd;
import com.talmevex.adsdk.api.reward.RwdAd;
import com.talmevex.adsdk.api.reward.RwdAdListener;
import errors.AdError2;

/**
 * Wraps one loaded Talmevex ad. Banners are served through createView, interstitial and rewarded
 * ads through showScreen, and SDK callbacks go to the current listener.
 */
public final class TalmevexAdAdapter extends MediationAd
        implements AdListener, RwdAdListener, ScreenAdShowable, ViewProvider {

    public final Ad ad;

    public TalmevexAdAdapter(Ad ad) {
        this.ad = ad;
    }

    @Override
    public View createView(MediationAd2 info, MediationAdListener listener) {
        // Assumes the wrapped ad is a BannerAd and info is a BannerContent; any other types fail
        // with ClassCastException.
        BannerAd bannerAd = (BannerAd) ad;
        View view = bannerAd.adView();
        BannerContent content = (BannerContent) info;
        ViewGroup.LayoutParams params = content.createLayoutParamsForSizeType();
        view.setLayoutParams(params);
        // The listener is attached only here for banners, so banner callbacks reach this adapter
        // once the view has been created.
        bannerAd.setAdListener(this);
        return view;
    }

    @Override
    public void destroy() {
        super.destroy();
        ad.destroy();
    }

    @Override
    public boolean isExpired() {
        // The ad counts as expired when either the base class or the SDK ad reports expiry.
        return super.isExpired() || ad.hasExpired();
    }

    @Override
    public void onAdDisplayed() {
        // Events are dropped when no listener is currently set, and the listener passed to
        // createView or showScreen is not used here.
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdImpression(this);
    }

    @Override
    public void onAdClicked() {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public void onAdError(AdError adError) {
        MediationAdListener listener = getListener();
        // The SDK error is converted by b_2.O before it is reported.
        if (listener != null) listener.onAdFailed(this, android.support.v4.media.session.b_2.O(adError));
    }

    @Override
    public void onAdRewarded() {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onUserEarnedReward(this);
    }

    @Override
    public void onAdOpened() {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdShowed(this);
    }

    @Override
    public void onAdClosed() {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdDismissed(this);
    }

    @Override
    public void showScreen(MediationAdListener listener) {
        // The rewarded type is tested before the interstitial type, so an ad matching both is
        // shown as rewarded.
        if (ad instanceof RwdAd) {
            RwdAd rwdAd = (RwdAd) ad;
            rwdAd.setAdListener(this);
            rwdAd.show();
        } else if (ad instanceof InstlAd) {
            ad.setAdListener(this);
            InstlAd instlAd = (InstlAd) ad;
            instlAd.show();
        } else {
            // Only this branch uses the listener argument, and it reports failure at once without
            // showing anything.
            listener.onAdFailed(this, new AdError2("Loaded not screen ad"));
        }
    }
}
