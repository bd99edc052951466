/*
 * Connects a YsoNetwork banner's load, display, click and close callbacks to a mediation banner
 * request. The constructor keeps the request and picks the auction id. A successful onLoad asks
 * YsoNetwork to show the banner, onDisplay keeps the resulting view and completes the request, and
 * createView later hands that view to the mediation layer. The `request` field is the shared
 * state: it is non-null only while the load is pending. It is cleared on a load error, on the
 * first display with a view, or on a close during loading; after that, clicks and closes go to the
 * listener.
 */
package com.velvovik.adapters.ysonetwork;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvovik.internal.content.AdContentBase;
import com.velvovik.internal.content.ParameterHolder;
import com.velvovik.internal.content.banner.BannerContent;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.ContentEvent;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.ViewProvider;
import com.ysocorp.ysonetwork.YsoNetwork;
import com.ysocorp.ysonetwork.enums.YNEnumActionError;

import java.util.Objects;

import errors.AdError2;
import mapping.ErrorMapping;

public final class YsoNetworkBanner extends MediationAd
        implements ViewProvider, YsoNetwork.ActionLoad, YsoNetwork.ActionDisplay, ContentEvent {

    public final String auctionId;
    public BannerAdRequest request;
    public View view;

    public YsoNetworkBanner(BannerAdRequest adRequest) {
        this.request = Objects.requireNonNull(adRequest);
        String stringID = ((ParameterHolder) adRequest).getString("cas_bid_auction_id");
        // The bid's "cas_bid_auction_id" parameter wins; with none, the unit id serves as the
        // auction id passed to YsoNetwork.
        this.auctionId = stringID == null ? ((BaseAdLoader) adRequest).unitId : stringID;
        setUnitId(((BaseAdLoader) adRequest).unitId);
    }

    @Override
    public final void onLoad(@NonNull YNEnumActionError yato) {
        BannerAdRequest request = this.request;
        // A callback that arrives after the request was completed or failed is ignored.
        if (request == null) return;

        if (yato != YNEnumActionError.None) {
            // Cleared before reporting, so later callbacks see no pending request and return
            // early.
            this.request = null;
            ((BaseAdLoader) request).reportError(ErrorMapping.toAdError(yato));
            return;
        }

        // The banner is shown only to obtain its view. With no activity nothing is shown and the
        // request stays pending.
        Activity activity = ((AdContentBase) request).getActivity();
        if (activity != null)
            YsoNetwork.bannerShow(auctionId, this, activity);
    }

    @Override
    public final void onDisplay(@Nullable View view) {
        BannerAdRequest request = this.request;
        if (request == null || view == null) return;
        // Only the first display with a view after a load completes the request; repeated
        // displays return early.
        this.request = null;

        this.view = view;
        ((BannerContent) request).onContentLoaded(this, null);
    }

    @NonNull
    @Override
    public final View createView(@NonNull BannerAdRequest ad, @NonNull MediationAdListener listener) {
        View view = this.view;
        // Requires onDisplay to have stored a view first; before that this throws instead of
        // returning a view.
        Objects.requireNonNull(view);
        view.setLayoutParams(((BannerContent) ad).createLayoutParamsClamped());
        overrideImpressionHandling(view);
        return view;
    }

    @Override
    public final void onClick() {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public final void onClose(boolean wasCandidate, boolean wasCompleted) {
        // A close with wasCandidate set produces no callback at all.
        if (wasCandidate) return;
        BannerAdRequest request = this.request;
        // A close while the load is still pending fails the load; once loaded, the same close is
        // reported to the listener as a failed show.
        if (request != null) {
            ((BaseAdLoader) request).reportError(AdError2.CLOSED);
            this.request = null;
            return;
        }
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdShowFailed(this, AdError2.CLOSED);
    }
}
