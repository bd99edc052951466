/*
 * Banner content that loads through bidding. Without markup it asks an RTB adapter for a bid; with
 * markup it loads like any other banner. BiddingAd sets and clears that markup, so one object
 * serves both the bid request and the later content load.
 */
package com.velvovik.internal.bidding;

import com.velvovik.adapters.exchange.api.exceptions.AdapterException;
import com.velvovik.internal.content.banner.BannerContent;
import com.velvovik.internal.services.Logger2;
import com.velvovik.internal.services.PublisherInfo;
import com.velvovik.mediation.core.AdLoadListener;
import com.velvovik.mediation.core.BidRequest;
import com.velvovik.mediation.core.Callback2;
import com.velvovik.mediation.core.ContentEvent;
import com.velvovik.mediation.core.ContentLoadRequest;
import com.velvovik.mediation.core.ContentLoadRequestV2;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.RtbAdapter;
import com.velvovik.mediation.core.ScreenAdShowable;

import errors.AdError2;

import org.json.JSONException;

public final class BiddingBanner extends BannerContent
        implements BidRequest, AdLoadListener, Callback2, ContentLoadRequest, ContentLoadRequestV2 {

    public BiddingBanner(int style, String size) {
        super(style, size);
    }

    /**
     * An adapter that is not RTB, or one with client RTB turned off, gets an error reported and
     * null returned.
     */
    @Override
    public final ContentEvent loadAd(MediationAdapter adapter) throws AdapterException, JSONException {
        if (adMarkup == null) {
            if (adapter instanceof RtbAdapter) {
                RtbAdapter ads = (RtbAdapter) adapter;
                if (ads.isClientRtbDisabled$com_velvovik_sdk_android_release()) {
                    reportError(new AdError2("Client RTB disabled"));
                    return null;
                }
                return ads.fetchAdBid(this);
            }
            reportError(new AdError2("Fetch ad bid failed for not RTB adapter"));
            return null;
        }
        return super.loadAd(adapter);
    }

    /**
     * An ad handed over here is treated as already loaded. Throws NullPointerException when ad is
     * null.
     */
    @Override
    public final void startLoad(ScreenAdShowable ad) {
        ad.getClass();
        onContentLoaded(ad, null);
    }

    @Override
    public final PublisherInfo getLogger() {
        return Logger2.publisher;
    }

}
