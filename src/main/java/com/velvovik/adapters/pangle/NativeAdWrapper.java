package com.velvovik.adapters.pangle;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.velvovik.mediation.MediationNativeAd;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.sdk.nativead.NativeAdContentView;
import com.velvovik.sdk.nativead.NativeAdRenderer;

import java.util.ArrayList;

import lookup.AdapterLookup;

/**
 * Adapts a Pangle native ad to MediationNativeAd. The constructor copies the text fields, the icon
 * URL and the media flags from the ad data. The create methods then supply the Pangle logo and
 * media views on demand, and onRenderedInView registers the rendered layout with Pangle, using
 * this wrapper as the interaction listener. After registration, Pangle's shown and click events
 * are forwarded to the listener held by the base class.
 */
public final class NativeAdWrapper extends MediationNativeAd implements PAGNativeAdInteractionListener {

    @NonNull
    public final PAGNativeAd nativeAd;

    public NativeAdWrapper(@NonNull PAGNativeAd nativeAd) {
        super();
        this.nativeAd = nativeAd;

        // The native ad data is read here without a null check, unlike the create methods below.
        PAGNativeAdData ad = nativeAd.getNativeAdData();
        setHeadline(ad.getTitle());
        setBody(ad.getDescription());
        setCallToAction(ad.getButtonText());
        Uri icon = null;
        PAGImageItem iconItem = ad.getIcon();
        // The icon URI stays null unless both the image item and its URL are present.
        if (iconItem != null) {
            String imageURL = iconItem.getImageUrl();
            if (imageURL != null) {
                icon = Uri.parse(imageURL);
            }
        }
        setIconUri(icon);
        setAdLabel(null);
        setHasVideoContent(ad.getMediaType() == PAGNativeAdData.PAGNativeMediaType.PAGNativeMediaTypeVideo);
        // No minimum media height is required, and media content is only reported when Pangle
        // supplies a media view.
        setMediaContentHeightRequired(0);
        setHasMediaContent(ad.getMediaView() != null);
        // AdChoices is always reported, even though createAdChoicesContentView can still return
        // null when Pangle has no logo view.
        setHasAdChoices(true);
    }

    @Nullable
    @Override
    public View createAdChoicesContentView(@NonNull Context context) {
        PAGNativeAdData ad = nativeAd.getNativeAdData();
        if (ad != null) {
            View logoView = ad.getAdLogoView();
            if (logoView != null) {
                // The logo is sized at 25 by 15 density-independent units. For example, at density
                // 3.0 the values 75.0 and 45.0 are converted by AdapterLookup.toPixels into the
                // pixel width and height.
                float density = context.getResources().getDisplayMetrics().density;
                int widthPx = AdapterLookup.toPixels(25.0F * density);
                int heightPx = AdapterLookup.toPixels(density * 15.0F);
                logoView.setLayoutParams(new FrameLayout.LayoutParams(widthPx, heightPx));
                return logoView;
            }
        }
        return null;
    }

    @Override
    public View createMediaContentView(@NonNull Context context) {
        PAGNativeAdData ad = nativeAd.getNativeAdData();
        // A null return means no media view is available; no fallback view is built.
        return ad != null ? ad.getMediaView() : null;
    }

    @Override
    public void onRenderedInView(@NonNull ViewGroup root,
                                 @NonNull ViewGroup clickableViews,
                                 @NonNull NativeAdRenderer options,
                                 @NonNull MediationAdListener listener) {
        ArrayList<View> clickViews = new ArrayList<>();
        // The renderer must be a NativeAdContentView, or the cast fails.
        NativeAdContentView adView = (NativeAdContentView) options;
        Button callToAction = adView.getCallToActionView();
        if (callToAction != null) {
            // Only the call-to-action button goes into this list, which is passed separately from
            // the content view's clickable views; the dislike view argument is null.
            clickViews.add(callToAction);
        }
        nativeAd.registerViewForInteraction(root,
                adView.getClickableViews(), clickViews,
                null, this);
    }

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onAdShowed() {
        MediationAdListener listener = getListener();
        // Events that arrive before a listener is attached, or after it is removed, are dropped.
        if (listener != null) {
            listener.notifyShown(this);
        }
    }

    @Override
    public void onAdClicked() {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.notifyClicked(this);
        }
    }
}
