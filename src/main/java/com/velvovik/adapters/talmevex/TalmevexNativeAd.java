/*
 * Exposes a Talmevex native ad as a CoreNativeAd. The constructor copies its text, image URLs,
 * aspect ratio and video flag into the base fields and subscribes to its events. When the ad is
 * rendered, onRenderedInView finds the SDK media and AdChoices views made by the two factory
 * methods and binds them, together with the platform's text and icon views, to the SDK. Detaching
 * closes the SDK ad, destroy releases it, and impression, click and error events are relayed to
 * the current listener.
 */
package com.velvovik.adapters.talmevex;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.CoreNativeAd;
import com.velvovik.sdk.nativead.NativeAdView;
import com.talmevex.adsdk.api.adview.AdChoiceView;
import com.talmevex.adsdk.api.adview.AdMediaView;
import com.talmevex.adsdk.api.base.AdError;
import com.talmevex.adsdk.api.base.AdListener;
import com.talmevex.adsdk.api.nativead.NativeAd;
import com.talmevex.adsdk.api.nativead.NativeAdViewBinder;

public final class TalmevexNativeAd extends CoreNativeAd
        implements AdListener {

    public final NativeAd nativeAd;

    public TalmevexNativeAd(NativeAd ad) {
        nativeAd = ad;

        setCreativeId(ad.getCreativeId());
        setHeadline(ad.getTitle());
        setBody(ad.getDescription());
        setAdvertiser(ad.getAdvertiser());
        setCallToAction(ad.getCallToAction());

        String iconImage = ad.getIconImageUrl();
        // When the URL is missing, the icon Uri stays null instead of calling Uri.parse on null.
        setIconUri(iconImage != null ? Uri.parse(iconImage) : null);

        String mediaImage = ad.getMainImageUrl();
        setMediaImageUri(mediaImage != null ? Uri.parse(mediaImage) : null);

        // The ratio is width over height, so 1200 by 600 gives 2.0. A zero or negative height
        // leaves the ratio unset instead of being divided by.
        int h = ad.getMainImageHeight();
        if (h > 0) {
            setMediaContentAspectRatio((float) ad.getMainImageWidth() / h);
        }

        setHasVideoContent(ad.getCreativeType() == NativeAd.CreativeType.VIDEO);
        // AdChoices is claimed for every Talmevex native ad, whatever its content.
        setHasAdChoices(true);

        // Subscribing in the constructor lets impression, click and error events be relayed from
        // construction on.
        ad.setAdListener(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        nativeAd.destroy();
    }

    @Override
    public boolean isExpired() {
        return super.isExpired() || nativeAd.hasExpired();
    }

    @Override
    public View createMediaContentView(Context context) {
        return new AdMediaView(context);
    }

    @Override
    public View createAdChoicesContentView(Context context) {
        return new AdChoiceView(context);
    }

    @Override
    public void onRenderedInView(ViewGroup itemView, ViewGroup containerView,
                                 NativeAdView view, MediationAdListener listener) {
        View mediaChild;
        ViewGroup mediaView = view.getMediaView();
        if (mediaView != null) {
            // Only the first child is checked, and it is bound only if it is the AdMediaView from
            // createMediaContentView; otherwise null is bound.
            mediaChild = mediaView.getChildAt(0);
        } else {
            mediaChild = null;
        }
        AdMediaView mediaView1 = mediaChild instanceof AdMediaView ? (AdMediaView) mediaChild : null;

        View choiceChild;
        ViewGroup choicesView = view.getAdChoicesView();
        if (choicesView != null) {
            choiceChild = choicesView.getChildAt(0);
        } else {
            choiceChild = null;
        }

        // Same rule for AdChoices: a first child of any other type, or a missing container, binds
        // null.
        AdChoiceView choiceView = choiceChild instanceof AdChoiceView ?
                (AdChoiceView) choiceChild : null;

        // Headline, body and advertiser views are mapped to the SDK's title, description and
        // domain slots, and the container becomes the binder's root.
        NativeAdViewBinder.Builder binder = new NativeAdViewBinder.Builder(containerView)
                .setAssetBindingMode(NativeAdViewBinder.AssetBindingMode.MANUAL)
                .setMediaView(mediaView1)
                .setAdChoiceView(choiceView)
                .setTitleView(view.getHeadlineView())
                .setDescriptionView(view.getBodyView())
                .setCallToActionView(view.getCallToActionView())
                .setDomainView(view.getAdvertiserView())
                .setIconView(view.getIconView())
                .setAdLabelView(view.getAdLabelView());
        NativeAdViewBinder nativeAdViewBinder = binder.build();
        nativeAd.registerViewForInteraction(nativeAdViewBinder);
    }

    @Override
    public void onDetachFromView(ViewGroup itemView, ViewGroup containerView,
                                 NativeAdView view) {
        super.onDetachFromView(itemView, containerView, view);
        // The SDK ad is closed after the base detach handling, on every detach.
        nativeAd.closeAd();
    }

    @Override
    public void onAdDisplayed() {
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
        if (listener != null) listener.onAdFailed(this, android.support.v4.media.session.b_2.O(adError));
    }

    /**
     * Open and close events are not forwarded for native ads.
     */
    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {

    }
}
