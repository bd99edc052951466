package com.velvovik.mediation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.sdk.nativead.NativeAdBinder;

import java.util.List;

/**
 * Stand-in for the in-tree SDK's native ad base that each network's native ad extends (its file is missing; the SDK is
 * not rebuilt): the assets a network's ad sets, and the view hooks a network overrides (no views by default).
 */
public abstract class CoreNativeAd extends MediationAd implements View.OnClickListener {
    private String headline;
    private String body;
    private String callToAction;
    private String advertiser;
    private Double starRating;
    private String price;
    private String store;
    private boolean hasVideoContent;
    private boolean hasMediaContent;
    private boolean hasAdChoices;
    private Uri iconUri;
    private Drawable icon;
    private Uri mediaImageUri;
    private Drawable mediaImage;
    private String adLabel;
    private String reviewCount;
    private int mediaContentHeightRequired;
    private float mediaContentAspectRatio;
    /** The views whose clicks the network's SDK handles itself, once it said so. */
    public List<View> clickViews;

    public String getHeadline() { return headline; }
    public void setHeadline(String value) { headline = value; }
    public String getBody() { return body; }
    public void setBody(String value) { body = value; }
    public String getCallToAction() { return callToAction; }
    public void setCallToAction(String value) { callToAction = value; }
    public String getAdvertiser() { return advertiser; }
    public void setAdvertiser(String value) { advertiser = value; }
    public Double getStarRating() { return starRating; }
    public void setStarRating(Double value) { starRating = value; }
    public String getPrice() { return price; }
    public void setPrice(String value) { price = value; }
    public String getStore() { return store; }
    public void setStore(String value) { store = value; }
    public boolean getHasVideoContent() { return hasVideoContent; }
    public void setHasVideoContent(boolean value) { hasVideoContent = value; }
    public boolean getHasMediaContent() { return hasMediaContent; }
    public void setHasMediaContent(boolean value) { hasMediaContent = value; }
    public boolean getHasAdChoices() { return hasAdChoices; }
    public void setHasAdChoices(boolean value) { hasAdChoices = value; }
    public Uri getIconUri() { return iconUri; }
    public void setIconUri(Uri value) { iconUri = value; }
    public Drawable getIcon() { return icon; }
    public void setIcon(Drawable value) { icon = value; }
    public Uri getMediaImageUri() { return mediaImageUri; }
    public void setMediaImageUri(Uri value) { mediaImageUri = value; }
    public String getAdLabel() { return adLabel; }
    public void setAdLabel(String value) { adLabel = value; }
    public String getReviewCount() { return reviewCount; }
    public void setReviewCount(String value) { reviewCount = value; }
    public Drawable getMediaImage() { return mediaImage; }
    public void setMediaImage(Drawable value) { mediaImage = value; }
    public int getMediaContentHeightRequired() { return mediaContentHeightRequired; }
    public void setMediaContentHeightRequired(int value) { mediaContentHeightRequired = value; }
    public float getMediaContentAspectRatio() { return mediaContentAspectRatio; }
    public void setMediaContentAspectRatio(float value) { mediaContentAspectRatio = value; }

    /** The network's SDK handles the clicks of these views. */
    public void overrideClickHandling(List<View> views) {
        clickViews = views;
    }

    /** By default a view that is also the exchange's container type goes on to the container hook. */
    public void onRenderedInView(ViewGroup container, ViewGroup rootView, NativeAdBinder binder, MediationAdListener listener) {
        if (binder instanceof com.velvovik.sdk.nativead.NativeAdContainer) onRenderedInView(container, rootView, (com.velvovik.sdk.nativead.NativeAdContainer) binder, listener);
    }

    public void onDetachFromView(ViewGroup container, ViewGroup rootView, NativeAdBinder binder) {
        if (binder instanceof com.velvovik.sdk.nativead.NativeAdContainer) onDetachFromView(container, rootView, (com.velvovik.sdk.nativead.NativeAdContainer) binder);
    }

    /** The same hooks, under the host type some network adapters name. */
    public void onRenderedInView(ViewGroup container, ViewGroup rootView, com.velvovik.sdk.nativead.NativeAdHost host, MediationAdListener listener) {
    }

    public void onDetachFromView(ViewGroup container, ViewGroup rootView, com.velvovik.sdk.nativead.NativeAdHost host) {
    }

    /** And under the view types the Moloco and talmevex ads are rendered in. */
    public void onRenderedInView(ViewGroup container, ViewGroup rootView, com.velvovik.sdk.nativead.NativeAdHolder holder, MediationAdListener listener) {
    }

    public void onRenderedInView(ViewGroup container, ViewGroup rootView, com.velvovik.sdk.nativead.NativeAdView view, MediationAdListener listener) {
    }

    public void onDetachFromView(ViewGroup container, ViewGroup rootView, com.velvovik.sdk.nativead.NativeAdView view) {
    }

    /** The SDK's own native ad view is each of the host types: the hooks a network overrides, whichever it names. */
    public void onRenderedInView(ViewGroup container, ViewGroup rootView, com.velvovik.sdk.nativead.NativeAdView2 view, MediationAdListener listener) {
        onRenderedInView(container, rootView, (NativeAdBinder) view, listener);
        onRenderedInView(container, rootView, (com.velvovik.sdk.nativead.NativeAdHost) view, listener);
        onRenderedInView(container, rootView, (com.velvovik.sdk.nativead.NativeAdHolder) view, listener);
    }

    public void onDetachFromView(ViewGroup container, ViewGroup rootView, com.velvovik.sdk.nativead.NativeAdView2 view) {
        onDetachFromView(container, rootView, (NativeAdBinder) view);
        onDetachFromView(container, rootView, (com.velvovik.sdk.nativead.NativeAdHost) view);
    }

    /** A click on one of the ad's views: the listener hears of it. */
    public void onClick(View view) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    public View createAdChoicesContentView(Context context) {
        return null;
    }

    /** The media view: the media image, when the ad has one. */
    public View createMediaContentView(Context context) {
        android.widget.ImageView view = new android.widget.ImageView(context);
        view.setImageDrawable(mediaImage);
        return view;
    }

    /** And under the container type the exchange's native ad is rendered in. */
    public void onRenderedInView(ViewGroup container, ViewGroup rootView, com.velvovik.sdk.nativead.NativeAdContainer view, MediationAdListener listener) {
    }

    public void onDetachFromView(ViewGroup container, ViewGroup rootView, com.velvovik.sdk.nativead.NativeAdContainer view) {
    }

    /** The ad choices view: the network's privacy link, opened when tapped. */
    public View createAdChoicesContent(Context context, String url) {
        if (url == null || url.isEmpty()) return null;
        android.widget.TextView view = new android.widget.TextView(context);
        view.setText("AdChoices");
        view.setOnClickListener(v -> ads.util.AdUtils.launchExternalUrl(context, url));
        return view;
    }
}
