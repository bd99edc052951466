/*
 * Wraps a loaded Moloco native ad and its assets as a mediation native ad. The constructor copies
 * the text, rating, icon and main image from the assets, keeps the SDK's media view and registers
 * itself for the SDK's interaction callbacks. On render, it passes the holder's clickable views to
 * the click override and the root to the impression override. onViewImpression and onClick forward
 * to the Moloco ad, and its handled callbacks report impressions and clicks to the current
 * listener.
 */
package com.velvovik.adapters.moloco;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velvovik.mediation.CoreNativeAd;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.sdk.nativead.NativeAdHolder;
import com.velvovik.sdk.nativead.NativeAdView2;
import com.moloco.sdk.publisher.NativeAd;

public final class MolocoNativeAd extends CoreNativeAd
        implements NativeAd.InteractionListener {

    public final NativeAd nativeAd;
    /**
     * The SDK's media view, or null; it decides both the video flag and what
     * createMediaContentView returns.
     */
    public View mediaView;
    public MolocoNativeAd(NativeAd nativeAd, NativeAd.Assets assets) {
        super();
        this.nativeAd = nativeAd;
        mediaView = assets.getMediaView();
        nativeAd.setInteractionListener(this);

        setHeadline(assets.getTitle());
        setBody(assets.getDescription());
        setAdvertiser(assets.getSponsorText());
        setCallToAction(assets.getCallToActionText());

        Float rating = assets.getRating();
        // A missing rating stays null rather than becoming 0.0; a rating of 4.5f becomes 4.5.
        setStarRating(rating != null ? rating.doubleValue() : null);

        setIconUri(assets.getIconUri());
        setMediaImageUri(assets.getMainImageUri());

        setHasAdChoices(false);
        // Video is assumed whenever a media view exists; media content also counts a main image
        // URI on its own.
        setHasVideoContent(mediaView != null);
        setHasMediaContent(mediaView != null || getMediaImageUri() != null);
    }

    @Override
    public View createMediaContentView(Context context) {
        View mediaView = this.mediaView;
        // Falls back to the base class's media view when the SDK supplied none.
        return mediaView != null ? mediaView : super.createMediaContentView(context);
    }

    @Override
    public void onViewImpression(View view) {
        nativeAd.handleImpression();
    }

    @Override
    public void onImpressionHandled() {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdImpression(this);
        }
    }

    @Override
    public void onClick(View view) {
        nativeAd.handleGeneralAdClick();
    }

    @Override
    public void onGeneralClickHandled() {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public void onRenderedInView(ViewGroup root, ViewGroup contentView, NativeAdHolder adHolder, MediationAdListener listener) {
        // The holder must be a NativeAdView2, or this cast throws during rendering.
        overrideClickHandling(((NativeAdView2) adHolder).getClickableViews());
        overrideImpressionHandling(root);
    }

    @Override
    public void destroy() {
        super.destroy();
        mediaView = null;
        // The base class is destroyed and the media view dropped before the SDK ad is destroyed.
        nativeAd.destroy();
    }
}
