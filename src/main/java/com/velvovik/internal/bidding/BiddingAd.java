/*
 * Wraps one bid-capable waterfall item. requestBid starts a bid through a BiddingBanner content
 * object. applyBid then records the winning ad's price and markup with a five-minute expiry, and
 * notifyLoss or loadContent settles the bid. All of these share the fields expiresAt, price,
 * lossReason, currentAd and state; within one bid, price is only ever raised, and lossReason moves
 * with it. isReady reports an expired bid as not ready after sending a loss notice, and the loss
 * and expiry paths end in release, which clears the banner's markup and price along with the
 * expiry.
 */
package com.velvovik.internal.bidding;

import android.util.Log;

import com.applovin.impl.adview.w_2;
import com.velvovik.internal.content.AdContentBase;
import com.velvovik.internal.content.InitException;
import com.velvovik.internal.content.ParameterHolder;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.main.AdapterRegistry;
import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.main.MediationConfig;
import com.velvovik.internal.main.ServerResponse;
import com.velvovik.internal.mediation.WaterfallItem;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.api.MediationAdApi;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdExtras;
import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.BidAd;
import com.velvovik.mediation.core.ContentEvent;
import com.velvovik.mediation.core.CoreAd;
import com.velvovik.mediation.core.PreloadedAd;
import com.velvovik.sdk.base.MainThreadExecutor;
import com.moloco.sdk.internal.publisher.j0_2;

import app.util2.AdUtils;
import networks.AdapterLookup;
import kotlin.text.StringsKt;

public class BiddingAd extends BidAdapterBase {


    public BiddingAd(WaterfallItem owner, BaseAdLoader adContent) {
        super(owner, adContent);
    }


    /**
     * The bid stays ready while expiresAt is 0 (no expiry set) or still in the future. Once it has
     * passed, the ad's listener hears onAdExpired, a BidAd gets a loss notice with the highest
     * price seen, and the bid is released. With no ad held, an expired bid just reports false.
     */
    @Override
    public final boolean isReady() {
        if (super.isReady()) {
            long expiresAt = this.expiresAt;
            if (expiresAt == 0 || expiresAt > System.currentTimeMillis()) {
                return true;
            }
            CoreAd ad = this.currentAd;
            if (ad != null) {
                MediationAdListener listener = ad.getListener();
                if (listener != null) {
                    listener.onAdExpired(ad);
                }
                if (ad instanceof BidAd) {
                    // A failing loss notice is logged and swallowed so that release still runs;
                    // AssertionError is rethrown instead.
                    try {
                        ((BidAd) ad).notifyLoss(this.price, 102, this.lossReason);
                    } catch (AssertionError e) {
                        throw e;
                    } catch (Throwable e) {
                        Logger2.log(6, this, "Notice loss on expire " + Log.getStackTraceString(e));
                    }
                }
                release();
            }
        }
        return false;
    }

    /**
     * Resets price tracking and expiry for a new round and passes the floor price to the banner;
     * adContent must be a BiddingBanner or the cast fails. If state is already 10, the reset
     * values stand but no second adapter initialization starts. Otherwise the old response and ad
     * are dropped first.
     */
    @Override
    public void requestBid(BaseAdLoader requester, String signalData, double costPerMille) {
        // Throws NullPointerException when requester is null.
        requester.getClass();
        this.expiresAt = 0;
        this.price = 0.0;
        this.lossReason = 33;

        BiddingBanner adContent = (BiddingBanner) this.adContent;
        adContent.costPerMille = costPerMille;
        adContent.adMarkup = null;
        if (this.state == 10) {
            return;
        }

        this.response = null;
        this.currentAd = null;
        this.state = 10;
        // The banner copies the requester's state and routes its callbacks to this object before
        // its adapter is initialized.
        adContent.copyStateFrom(requester);
        adContent.setCallback(this);
        adContent.initializeAdapter();
    }

    /**
     * Mirrors the ad's price on the banner. A price of zero or less triggers the fallback search
     * below; if that also finds nothing, the bid fails with code 9 and neither markup nor expiry
     * is set.
     */
    @Override
    public void applyBid(AdRequest2 client, CoreAd ad) {
        client.getClass();
        ad.getClass();

        double clientPrice = ad.getCostPerMille();
        adContent.costPerMille = clientPrice;
        if (clientPrice <= 0.0) {
            // Hidden bid price: fall back to the predefined price of the matching bid item
            MainAdAdapter ltvPredicted = AdapterRegistry.findAdapter(((AdContentBase) client).placementId);
            if (ltvPredicted != null) {
                ServerResponse response = ltvPredicted.response;
                if (response != null) {
                    int network = ad.getSourceId();
                    int adType = ((BaseAdLoader) client).adType;
                    int itemsCount = response.config.adapters.length;
                    Float foundPrice = null;
                    // Takes the first adapter whose network id matches the ad source and whose
                    // label contains "Bid" (case-sensitive), then reads the weight at that same
                    // index from the table chosen for the ad type. A missing table or short array
                    // lets the search continue. Example: a match at index 2 with table {0.5, 1.0,
                    // 1.8} gives 1.8.
                    for (int index = 0; index < itemsCount; index++) {
                        WaterfallItem item = response.config.adapters[index];
                        String label = item.getLabel();
                        if (item.network.id == network && StringsKt.contains(label, "Bid", false)) {
                            MediationConfig table = response.config;
                            float[] prices = table.weights[w_2.g(adType)];
                            if (prices != null && index >= 0 && index < prices.length) {
                                foundPrice = prices[index];
                            }
                            if (foundPrice != null) {
                                break;
                            }
                        }
                    }
                    if (foundPrice != null) {
                        float lastPrice = foundPrice;
                        String message = "Loaded encrypted price so used predefined value " + lastPrice;
                        if (j0_2.y(this, 5)) {
                            Logger2.log(5, this, ad.getSourceName() + ": " + message);
                        }
                        // The fallback price is written back to the ad with precision 3, mirrored
                        // on the banner, and tagged in the extras when the ad has any.
                        ad.setCostPerMille(lastPrice);
                        ad.setRevenuePrecision(3);
                        adContent.costPerMille = ad.getCostPerMille();
                        AdExtras extras = ad.getExtras();
                        if (extras != null) ((ParameterHolder) extras).setParameter(1, "cas_bid_unknown");
                    }
                }
            }
            // A value still at or below zero means no price could be found anywhere.
            if (adContent.costPerMille <= 0.0) {
                failBid(9);
                return;
            }
        }

        BidAd source = ad instanceof BidAd ? (BidAd) ad : null;
        String markup = source != null ? source.getBidResponse() : null;

        // Markup is never left null here, so BiddingBanner.loadAd takes its normal banner path
        // rather than fetching another bid.
        adContent.adMarkup = markup != null ? markup : "Not Used";
        // The bid stays valid for 300000 ms, five minutes from now.
        this.expiresAt = System.currentTimeMillis() + 300000;
        super.applyBid(client, ad);
    }

    /**
     * Keeps the highest competing price and its reason even when the notice itself is held back,
     * so a later loss, expiry or load uses the raised price. A notice reaches the ad only when the
     * conditions below allow, and the bid is then released. Pending bids are logged and skipped,
     * and non-BidAd ads are ignored.
     */
    @Override
    public final void notifyLoss(double price, int lossType, int reason) {
        CoreAd ad = this.currentAd;
        if (ad instanceof BidAd) {
            if (this.isPending()) {
                Logger2.log(3, this, "Operation Notice Loss not applied");
                return;
            }
            // Example: a stored 1.2 with an incoming 0.9 keeps 1.2 and the old reason; an incoming
            // 1.5 replaces both.
            if (this.price < price) {
                this.price = price;
                lossReason = reason;
            }
            // While the bid is still valid, loss types from 100 are reported only for network 74
            if (lossType < 100 || this.expiresAt == 0 || this.expiresAt < System.currentTimeMillis()
                    || this.owner.network.id == 74) {
                if (j0_2.y(this, 3)) {
                    String sourceName = ad.getSourceName();
                    String message = "Loss notice reason " + lossType + ", won " + AdapterLookup.byId(lossReason).identifier + ":$" + AdUtils.formatPrice(this.price);
                    Logger2.log(3, this, sourceName + ": " + message);
                }
                try {
                    ((BidAd) ad).notifyLoss(this.price, lossType, lossReason);
                } catch (AssertionError e) {
                    throw e;
                } catch (Throwable e) {
                    Logger2.log(6, this, "Loss notice " + Log.getStackTraceString(e));
                }
                release();
            }
        }
    }

    /**
     * Handles a win; it does nothing while the bid is pending or when no ad is held. Otherwise it
     * marks state 10 and raises price as notifyLoss does. When no clearing price is known, it
     * derives one as 80% of the bid, so a 2.50 bid clears at 2.00.
     */
    @Override
    public final void loadContent(BaseAdLoader client, double price, int reason) {
        CoreAd ad = this.currentAd;
        if (this.isPending() || ad == null) {
            w_2.s(0, "Operation Load ad Content not applied", client);
            return;
        }
        this.state = 10; // Start load ad content process
        if (this.price < price) {
            this.price = price;
            this.lossReason = reason;
        }
        if (this.price < 0.0001) { // right the situation
            this.price = this.adContent.costPerMille * 0.8;
        }
        if (j0_2.y(this, 3)) {
            String sourceName = ad.getSourceName();
            String message = "Won notice $" + AdUtils.formatPrice(adContent.costPerMille) + ", clearing price $" + AdUtils.formatPrice(this.price) + " from " + AdapterLookup.byId(this.lossReason).identifier;
            Logger2.log(3, this, sourceName + ": " + message);
        }

        boolean finishRelease = true;
        this.expiresAt = 0;
        this.currentAd = null; // Clear protection for load event

        // A preloaded ad is kept instead of being released
        if (ad instanceof PreloadedAd) {
            this.state = 11; // Set Pending state and skip to release
            finishRelease = false;
            // Restore loaded ad for next time one continue process without loss
            this.currentAd = ad;
        }

        // The owning waterfall item is set on the client before either load path below runs.
        client.adapter = this.owner;
        if (ad instanceof BidAd) {
            // Start load ad content timeout
            int timeout = this.owner.network.settings().optInt("load_timeout", 50) * 1000;
            client.cancelTimeout();
            MainThreadExecutor.shared.postDelayed(timeout, client);
            try {
                ContentEvent contentCallback = ad instanceof ContentEvent ? (ContentEvent) ad : null;
                if (contentCallback != null) {
                    MediationAdApi callback = client.getCallback();
                    if (callback != null) {
                        callback.onLoadContent(client, contentCallback);
                    }
                }
                ((BidAd) ad).loadContent(client, this.price, this.lossReason);
            } catch (Throwable e) {
                release();
                InitException exception = new InitException("Load ad content exception", e);
                applyResponse(exception, false);
                client.reportError(exception);
                return;
            }
        } else {
            // An ad that is not a BidAd goes straight to the client as already loaded content.
            client.onContentLoaded(ad, null);
        }
        // Skipped for a PreloadedAd, which stays held in state 11.
        if (finishRelease) {
            release();
        }
    }



    /**
     * Clears the bid values kept on the banner and here before the base class's release.
     */
    @Override
    public final void release() {
        BaseAdLoader client = this.adContent;
        client.adMarkup = null;
        client.costPerMille = 0.0;
        this.expiresAt = 0;
        super.release();
    }

    /**
     * Reads the held ad's precision, or 0 when no ad is held.
     */
    @Override
    public final int getRevenuePrecision() {
        CoreAd ad = this.currentAd;
        return ad != null ? ad.getRevenuePrecision() : 0;
    }

    /**
     * Writes are dropped when no ad is held.
     */
    @Override
    public final void setRevenuePrecision(int value) {
        CoreAd ad = this.currentAd;
        if (ad != null) ad.setRevenuePrecision(value);
    }

}
