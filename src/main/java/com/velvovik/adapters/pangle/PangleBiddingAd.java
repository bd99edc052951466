package com.velvovik.adapters.pangle;

import androidx.annotation.NonNull;
import androidx.fragment.app.p1_2;

import com.applovin.impl.adview.w_2;
import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.PAGLoadListener;
import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.velvovik.adapters.inmobi.FullscreenAdWrapper;
import com.velvovik.internal.bidding.BiddingAdLoader;
import com.velvovik.internal.content.banner.BannerContent;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.mediation.MediationRegistry;
import com.velvovik.mediation.core.AdLoadRequest;
import com.velvovik.mediation.core.BidAd;
import com.velvovik.mediation.core.BidLoadRequest;
import com.velvovik.mediation.core.FullscreenLoadRequest;
import com.velvovik.mediation.core.MediationAd;
import com.moloco.sdk.internal.publisher.j0_2;

import java.util.Locale;

import errors.AdLoadError;
import lookup.AdapterLookup;

/**
 * Turns a Pangle load into a client-side bid, and later into the delivered ad. onAdLoaded either
 * delivers at once, when the loader already carries a price, or records the Pangle "price" extra
 * as this bid's CPM and offers the bid through onBidContentLoaded. After that, onBidWin reports
 * the win to Pangle and wraps the stored ad for the loader, while onBidLoss reports the winning
 * price, a reason code and the winning network. The stored pangleAd is shared by these steps, and
 * destroy clears it, which makes the bid expired and turns both outcome methods into early
 * returns.
 */
public abstract class PangleBiddingAd extends MediationAd implements PAGLoadListener, BidAd {

    /**
     * Held only until the first load callback or error, then set to null.
     */
    public BidLoadRequest loadCallback;
    /**
     * Set only when a price is taken from the ad's extras; null also means destroyed or never bid.
     */
    public PangleAd pangleAd;

    public PangleBiddingAd(BidLoadRequest loadCallback) {
        super();
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdLoaded(Object ad) {
        PangleAd pangleAd = (PangleAd) ad;
        BidLoadRequest loadListener = loadCallback;
        if (loadListener == null)
            return;
        // Cleared first, so any later onAdLoaded returns at the null check.
        loadCallback = null;

        if (pangleAd == null) {
            ((BaseAdLoader) loadListener).reportError(AdLoadError.NO_FILL);
            return;
        }

        // The loader already has a price, so its CPM is used and the ad is delivered immediately.
        // pangleAd is not stored on this path, so isExpired reports true for this bid object.
        if (((BaseAdLoader) loadListener).priceInfo != null) {
            setCostPerMille(((BaseAdLoader) loadListener).costPerMille);
            setRevenuePrecision(1);
            handleLoadedAd(loadListener, pangleAd);
            return;
        }

        Object priceInfo = pangleAd.getExtraInfo("price");
        // Only a Number counts as a price. For example, an Integer 2 becomes a CPM of 2.0, while a
        // String "2" is treated as missing.
        Number priceNumber = priceInfo instanceof Number ? (Number) priceInfo : null;
        Double price = priceNumber != null ? Double.valueOf(priceNumber.doubleValue()) : null;
        if (price != null) {
            setCostPerMille(price);
            setRevenuePrecision(1);
            this.pangleAd = pangleAd;
            Object creativeID = pangleAd.getExtraInfo("tag_id");
            // The "tag_id" extra, converted to text, serves as the creative id; it is null when
            // absent.
            setCreativeId(creativeID != null ? creativeID.toString() : null);
            ((BiddingAdLoader) loadListener).onBidContentLoaded(this, null);
        } else {
            w_2.s(10, "Not bidding placement", (BaseAdLoader) loadListener);
        }
    }

    @Override
    public void onError(int code, String message) {
        // Whatever loadCallback holds is passed, even if it is already null after a load, and then
        // cleared.
        j0_2.M(loadCallback, code, message);
        loadCallback = null;
    }

    @Override
    public void onBidWin(@NonNull BaseAdLoader loadListener, double costPerMille, int creativeSourceID) {
        PangleAd pangleAd = this.pangleAd;
        // A destroyed or unpriced bid cannot win and is reported back to the loader instead.
        if (pangleAd == null) {
            w_2.s(0, "Bid client is null", loadListener);
            return;
        }
        PAGClientBidding bidding = (PAGClientBidding) pangleAd;
        // The win is reported to Pangle before the ad is wrapped and delivered to the loader
        // passed in here.
        bidding.win(costPerMille);
        handleLoadedAd(loadListener, pangleAd);
    }

    @Override
    public void onBidLoss(double biddingPrice, int lossReason, int networkId) {
        PangleAd pangleAd = this.pangleAd;
        // Losses on a destroyed or never-stored bid are not reported.
        if (pangleAd == null)
            return;

        // Network name reported with the loss
        String sourceAbr;
        // Network ids 0, 5, 9 and 14 have fixed abbreviations. Any other id is looked up through
        // AdapterLookup, and its name is passed on with Locale.ENGLISH.
        switch (networkId) {
            case 0:
                sourceAbr = "admob";
                break;
            case 5:
                sourceAbr = "applovin";
                break;
            case 9:
                sourceAbr = "fan";
                break;
            case 14:
                sourceAbr = "is";
                break;
            default:
                Object registry = MediationRegistry.INSTANCE;
                String networkName = AdapterLookup.getNetwork(networkId).name;
                Locale locale = Locale.ENGLISH;
                sourceAbr = p1_2.i(locale, networkName, locale);
                break;
        }

        // Loss reason code reported with the loss
        String reason = "1";
        // Unlisted reasons fall back to "1". For example, 103 is reported as "102", and 7 is
        // reported as "1".
        switch (lossReason) {
            case 2:
                reason = "2";
                break;
            case 100:
                reason = "100";
                break;
            case 102:
            case 103:
                reason = "102";
                break;
        }

        ((PAGClientBidding) pangleAd).loss(biddingPrice, reason, sourceAbr);
    }

    @Override
    public String getBidResponse() {
        // The bid is not carried as a response string; it is carried by the CPM set in onAdLoaded.
        return "Not used";
    }

    @Override
    public void destroy() {
        super.destroy();
        // Nulling the ad makes isExpired true and makes onBidWin and onBidLoss take their early
        // returns.
        pangleAd = null;
    }

    @Override
    public boolean isExpired() {
        // A bid with no stored ad counts as expired even if the base class does not consider it
        // so.
        return super.isExpired() || pangleAd == null;
    }

    /**
     * Picks the wrapper by the ad's runtime type, checked in the order banner, interstitial,
     * rewarded, app open, native. Each wrapper copies this bid's creative id, revenue precision
     * and CPM. The request is cast to the matching loader type, so it must match the ad type, or
     * the cast fails.
     */
    public final void handleLoadedAd(@NonNull AdLoadRequest request, @NonNull PangleAd ad) {
        if (ad instanceof PAGBannerAd) {
            MediationAd bannerAd = new BannerAdWrapper((PAGBannerAd) ad);
            bannerAd.setCreativeId(getCreativeId());
            bannerAd.setRevenuePrecision(getRevenuePrecision());
            bannerAd.setCostPerMille(getCostPerMille());
            ((BannerContent) request).onContentLoaded(bannerAd, null);
            return;
        }
        if (ad instanceof PAGInterstitialAd) {
            FullscreenAdWrapper interstitialAd = new FullscreenAdWrapper((PAGInterstitialAd) ad);
            interstitialAd.setCreativeId(getCreativeId());
            interstitialAd.setRevenuePrecision(getRevenuePrecision());
            interstitialAd.setCostPerMille(getCostPerMille());
            ((FullscreenLoadRequest) request).onFullscreenAdLoaded(interstitialAd);
            return;
        }
        if (ad instanceof PAGRewardedAd) {
            FullscreenAdWrapper rewardedAd = new FullscreenAdWrapper((PAGRewardedAd) ad);
            rewardedAd.setCreativeId(getCreativeId());
            rewardedAd.setRevenuePrecision(getRevenuePrecision());
            rewardedAd.setCostPerMille(getCostPerMille());
            ((FullscreenLoadRequest) request).onFullscreenAdLoaded(rewardedAd);
            return;
        }
        if (ad instanceof PAGAppOpenAd) {
            FullscreenAdWrapper appOpenAd = new FullscreenAdWrapper((PAGAppOpenAd) ad);
            appOpenAd.setCreativeId(getCreativeId());
            appOpenAd.setRevenuePrecision(getRevenuePrecision());
            appOpenAd.setCostPerMille(getCostPerMille());
            ((FullscreenLoadRequest) request).onFullscreenAdLoaded(appOpenAd);
            return;
        }
        if (ad instanceof PAGNativeAd) {
            MediationAd nativeAd = new NativeAdWrapper((PAGNativeAd) ad);
            nativeAd.setCreativeId(getCreativeId());
            nativeAd.setRevenuePrecision(getRevenuePrecision());
            nativeAd.setCostPerMille(getCostPerMille());
            ((BaseAdLoader) request).onContentLoaded(nativeAd, null);
            return;
        }
        // Any other ad type is reported to the loader as error code 10, naming the unexpected
        // class.
        AdLoadError error = new AdLoadError(10, "Loaded not supported ad type " + String.valueOf(ad.getClass()));
        ((BaseAdLoader) request).reportError(error);
    }
}
