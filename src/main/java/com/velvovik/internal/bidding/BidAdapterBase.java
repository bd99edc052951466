/*
 * Shared base for bid-based mediation units, holding each bid's expiry, highest clearing price and
 * the winner that paid it. The unit id and bid response are read from and written to the loader
 * `adContent`. The listener is kept behind a weak reference. consumeAd and isExpired depend on the
 * isReady of a subclass. failBid turns a reason code into a message, sends a loss notice and fails
 * the load, and subclasses start bids through requestBid.
 */
package com.velvovik.internal.bidding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvovik.internal.content.ViewAdContent;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.mediation.MediationAdUnit;
import com.velvovik.internal.mediation.WaterfallItem;
import com.velvovik.internal.services.Services;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdExtras;
import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.BidAd;
import com.velvovik.mediation.core.CoreAd;

import java.lang.ref.WeakReference;

import app.callbacks.MultiCallbackHandler;
import errors.AdError2;

public abstract class BidAdapterBase extends MediationAdUnit implements BidAd {

    /**
     * Holds the listener through a WeakReference in its target, so a listener collected elsewhere
     * makes getListener return null.
     */
    public final MultiCallbackHandler listenerRef;
    public long expiresAt;
    /**
     * Winner id of the highest clearing price seen; 33 until a notice sets one.
     */
    public int lossReason = 33;
    public ViewAdContent extras;
    public double price; // highest clearing price from notices

    public BidAdapterBase(@NonNull WaterfallItem ad, @NonNull BaseAdLoader adRequest) {
        super(ad, adRequest);
        listenerRef = new MultiCallbackHandler(null, 10);
    }

    @Override
    public final void setExtras(@NonNull AdExtras extras) {
        this.extras = (ViewAdContent) extras;
    }

    @Override
    public final AdExtras getExtras() {
        return extras;
    }

    @Override
    public final String getUnitId() {
        return adContent.unitId;
    }

    @Override
    public final void setUnitId(@NonNull String id) {
        adContent.unitId = id;
    }

    @Override
    public final void setListener(@Nullable MediationAdListener listener) {
        // Replaces any earlier listener; a null listener is wrapped the same way.
        listenerRef.target = new WeakReference<>(listener);
    }

    @Nullable
    @Override
    public final MediationAdListener getListener() {
        WeakReference<?> reference = (WeakReference<?>) listenerRef.target;
        return (MediationAdListener) (reference != null ? reference.get() : null);
    }

    @Nullable
    @Override
    public final String getBidResponse() {
        return adContent.adMarkup;
    }

    @Override
    public void setCreativeId(String id) {
        CoreAd current = currentAd;
        if (current != null)
            current.setCreativeId(id);
    }

    @Nullable
    @Override
    public String getCreativeId() {
        CoreAd current = currentAd;
        return current == null ? null : current.getCreativeId();
    }

    @Override
    public boolean isExpired() {
        // By default a bid is expired exactly when it is not ready.
        return !isReady();
    }

    @Nullable
    @Override
    public final CoreAd consumeAd() {
        // The unit itself is returned as the ad, and only while it is ready.
        return isReady() ? this : null;
    }

    @Override
    public final int getFloorPenaltySec() {
        // Read in seconds from the network config, 0 by default.
        return owner.network.getInitializer().getInt("bid_penalty_sec", 0);
    }

    @SuppressWarnings("all")
    /** A loaded ad: a bid takes it as its bid ([applyBid]), which goes on as the unit's load. */
    @Override
    public void onAdLoaded(@NonNull AdRequest2 request, @NonNull CoreAd ad) {
        applyBid(request, ad);
    }

    /**
     * Overridable hook; the default passes the loaded ad on to the unit's normal load handling.
     */
    public void applyBid(@NonNull AdRequest2 request, @NonNull CoreAd ad) {
        super.onAdLoaded(request, ad);
    }

    /**
     * Reason 9 gives "Missing bid price", while an unlisted reason such as 12 gives "Invalid bid
     * with reason 12". The loss notice carries the same reason and winner 33, and the load then
     * fails with code 0.
     */
    public final void failBid(int reason) {
        String message;
        switch (reason) {
            case 3:
                message = "Invalid Bid response";
                break;

            case 9:
                message = "Missing bid price";
                break;

            case 7:
                message = "Missing ad markup";
                break;

            case 10:
                message = "Missing minimum data, or invalid currency";
                break;

            default:
                message = "Invalid bid with reason " + reason;
                break;
        }
        Services.log(3, this, "Failed: " + message);
        state = 2;
        notifyLoss(0.0, reason, 33);
        onLoadFailed(adContent, new AdError2(0, message));
    }

    public abstract void requestBid(
            @NonNull BaseAdLoader adRequest, @NonNull String auctionId, double costPerMille);

}
