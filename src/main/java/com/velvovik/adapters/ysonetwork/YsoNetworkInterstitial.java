/*
 * Connects YsoNetwork interstitial callbacks to a mediation load request and listener. The
 * constructor takes the auction id, unit id and price from the loader. onLoad completes the
 * pending request exactly once, as loaded or as a mapped error. After that, showScreen starts the
 * display, and the display, click and close callbacks are forwarded to whatever listener
 * getListener returns at that moment.
 */
package com.velvovik.adapters.ysonetwork;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvovik.internal.content.ParameterHolder;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdLoadListener;
import com.velvovik.mediation.core.ContentEvent;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.ScreenAdShowable;
import com.ysocorp.ysonetwork.YsoNetwork;
import com.ysocorp.ysonetwork.enums.YNEnumActionError;

import java.util.Objects;

import errors.AdError2;
import mapping.ErrorMapping;

public class YsoNetworkInterstitial extends MediationAd
        implements ScreenAdShowable, YsoNetwork.ActionLoad, YsoNetwork.ActionDisplay, ContentEvent {

    public final String auctionId;
    public AdLoadListener request;

    public YsoNetworkInterstitial(AdLoadListener adRequest) {
        this.request = Objects.requireNonNull(adRequest);
        Object stringID = ((ParameterHolder) adRequest).getParameter("cas_bid_auction_id");
        // The parameter may be any object, so its string form is used; when it is absent, the unit
        // id becomes the auction id.
        String auctionId = stringID != null ? stringID.toString() : null;
        this.auctionId = auctionId == null ? ((BaseAdLoader) adRequest).unitId : auctionId;
        BaseAdLoader loader = (BaseAdLoader) adRequest;
        setUnitId(loader.unitId);
        setCostPerMille(loader.costPerMille);
        setRevenuePrecision(1);
    }

    @Override
    public void showScreen(@NonNull MediationAdListener listener) {
        Activity activity = listener.getActivity(this);
        // Without an activity, nothing is shown and no listener callback is sent.
        if (activity == null) return;
        YsoNetwork.interstitialShow(auctionId, this, activity);
    }

    @Override
    public final void onLoad(@NonNull YNEnumActionError yato) {
        AdLoadListener request = this.request;
        if (request == null) return;
        // Cleared before the result is reported, so a repeated onLoad does nothing.
        this.request = null;

        if (yato == YNEnumActionError.None) {
            request.onAdLoaded(this);
        } else {
            ((BaseAdLoader) request).reportError(ErrorMapping.toAdError(yato));
        }
    }

    @Override
    public final void onDisplay(@Nullable View view) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdShown(this);
    }

    @Override
    public final void onClick() {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public final void onClose(boolean wasCandidate, boolean wasCompleted) {
        MediationAdListener listener = getListener();
        if (listener == null) return;
        // A close with wasCandidate set counts as a finished show: the reward goes first when
        // wasCompleted is also set, then the dismissal. Otherwise the close is reported as a
        // failed show with CLOSED.
        if (wasCandidate) {
            if (wasCompleted) listener.onAdRewarded(this);
            listener.onAdDismissed(this);
        } else {
            listener.onAdShowFailed(this, AdError2.CLOSED);
        }
    }
}
