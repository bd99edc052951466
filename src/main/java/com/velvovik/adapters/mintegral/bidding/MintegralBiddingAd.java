/*
 * Runs one Mintegral bid for a placement and offers the result to the mediation auction as a bid
 * ad. The constructor builds a BidManager from the given params, registers this object as its
 * listener and starts the bid at once. The request waits in bidListener until onSuccessed or
 * onFailed reports it. A successful response is kept in bidResponse, priced and passed to the
 * loader, and getBidResponse hands out its token. The auction outcome comes back through onBidWin,
 * which sends a win notice and restarts the loader with the placement set, or through onBidLoss,
 * which sends a loss notice and drops the response.
 */
package com.velvovik.adapters.mintegral.bidding;

import android.app.Application;

import app.util.SerialEncoderBase;

import com.applovin.impl.adview.w_2;
import com.velvovik.internal.bidding.BiddingBanner;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.core.BidAd;
import com.velvovik.mediation.core.ContentEvent;
import com.velvovik.mediation.core.ContentRequest;
import com.velvovik.mediation.core.MediationAd;
import com.mbridge.msdk.mbbid.common.BidResponsedEx;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidLossCode;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.mbbid.out.CommonBidRequestParams;

import errors.AdError2;

public final class MintegralBiddingAd extends MediationAd implements BidAd, ContentEvent, BidListennning {

    public final Application application;
    public final int adType;

    /**
     * Holds the request only until the first bid result; onSuccessed, onFailed and destroy clear
     * it, so a later or repeated callback reports nothing.
     */
    public ContentRequest bidListener;
    public BidResponsed bidResponse;
    public final String placementId;

    public MintegralBiddingAd(ContentRequest request, CommonBidRequestParams params, String placementId) {
        super();
        this.placementId = placementId;
        // The request must also be a BaseAdLoader, or this cast throws before any bid starts.
        adType = ((BaseAdLoader) request).adType;
        application = Logger2.instance.getApplication();
        bidListener = request;

        BidManager bidManager = new BidManager(params);
        // The listener is set before bid() is called, so any result the manager reports reaches
        // onSuccessed or onFailed.
        bidManager.setBidListener(this);
        bidManager.bid();
    }

    @Override
    public void destroy() {
        super.destroy();
        bidResponse = null;
        bidListener = null;
    }

    @Override
    public String getBidResponse() {
        BidResponsed bidResponse = this.bidResponse;
        // Null until a bid succeeds, and null again after a loss or destroy.
        return bidResponse != null ? bidResponse.getBidToken() : null;
    }

    @Override
    public void onBidWin(BaseAdLoader bidding, double networkPrice, int priceFloor) {
        BidResponsed bidResponse = this.bidResponse;
        if (bidResponse != null) {
            bidResponse.sendWinNotice(application);
        }
        // The key is the string built from adType with "_placement" appended, and the loader is
        // restarted with the placement id stored under that key.
        String adFormatKey = w_2.a(adType).concat("_placement");
        bidding.setParameter(placementId, adFormatKey);
        bidding.restartLoad();
    }

    @Override
    public void onBidLoss(double networkPrice, int winnerSource, int loseReason) {
        // A winnerSource of 2 selects the won-but-not-shown code; any other value, such as 0 or 1,
        // reports that the price was not the highest.
        BidLossCode lossReason = winnerSource == 2 ? BidLossCode.bidWinButNotShow()
                : BidLossCode.bidPriceNotHighest();
        BidResponsed bidResponse = this.bidResponse;
        if (bidResponse != null) {
            bidResponse.sendLossNotice(application, lossReason);
        }
        // Dropping the response makes getBidResponse return null afterwards and stops a second
        // loss notice being sent for it.
        this.bidResponse = null;
    }

    @Override
    public void onSuccessed(BidResponsed bidResponse) {
        ContentRequest listener = bidListener;
        if (listener == null) return;
        // Cleared before anything is reported, so the loader hears at most one result.
        bidListener = null;
        if (bidResponse == null) {
            ((BaseAdLoader) listener).reportError(new AdError2(0, "Loaded null bid response"));
            return;
        }
        this.bidResponse = bidResponse;
        // A price that is null or not a number leaves the cost at 0.0 instead of failing the load;
        // for example "1.25" gives 1.25 and "abc" gives 0.0.
        double price = 0.0;
        try {
            price = Double.parseDouble(bidResponse.getPrice());
        } catch (Throwable ignored) {
        }
        setCostPerMille(price);
        // Only the extended response type carries a creative id; a plain response leaves it unset.
        if (bidResponse instanceof BidResponsedEx)
            setCreativeId(((BidResponsedEx) bidResponse).getCid());
        setRevenuePrecision(1);
        ((BiddingBanner) listener).onContentLoaded(this, null);
    }

    @Override
    public void onFailed(String message) {
        ContentRequest listener = bidListener;
        if (listener != null) {
            ((BaseAdLoader) listener).reportError(SerialEncoderBase.mapErrorCode(message));
        }
        bidListener = null;
    }
}
