/*
 * Presents either a StartApp NativeAdDetails (adSource 0) or a NativeAd (adSource 1) as one
 * CoreNativeAd. Each constructor copies text, rating and image fields into the base class and
 * turns empty strings into null. At render time, createMediaContentView and onRenderedInView build
 * or reuse the cached mediaView and register the clickable views with the underlying ad.
 * onDetachFromView unregisters them. Clicks, impressions and failures from either ad's callbacks
 * go to the mediation listener, and every branch casts nativeAd according to adSource.
 */
package com.velvovik.adapters.startio;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvovik.mediation.CoreNativeAd;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.sdk.nativead.NativeAdHost;
import com.velvovik.sdk.nativead.NativeAdView2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdDisplayListener;
import com.startapp.sdk.ads.nativead.NativeAdInterface;
import com.vungle.ads.BaseAd;
import com.vungle.ads.BaseAdListener;
import com.vungle.ads.NativeAd;
import com.vungle.ads.VungleError;
import com.vungle.ads.internal.ui.view.MediaView;

import java.util.ArrayList;

public final class StartAppNativeContent extends CoreNativeAd
        implements NativeAdDisplayListener, BaseAdListener {

    /**
     * Cached so createMediaContentView and onRenderedInView use the same view: an ImageView for
     * source 0 and a MediaView otherwise.
     */
    @Nullable
    public View mediaView;

    /**
     * 0 from the NativeAdDetails constructor and 1 from the NativeAd one; the switches below treat
     * any value other than 0 like 1.
     */
    public final int adSource;
    /**
     * Kept as Object; its runtime type matches adSource, which every cast below relies on.
     */
    public final Object nativeAd;

    public StartAppNativeContent(NativeAdDetails nativeAd, Application context) {
        super();
        adSource = 0;
        this.nativeAd = nativeAd;
        String value = nativeAd.getTitle();
        // Empty strings are stored as null, here and for the body and call to action.
        setHeadline(value.length() == 0 ? null : value);
        String value2 = nativeAd.getDescription();
        setBody(value2.length() == 0 ? null : value2);
        String value3 = nativeAd.getCallToAction();
        setCallToAction(value3.length() == 0 ? null : value3);
        // A star rating is set only for app ads.
        if (nativeAd.isApp()) setStarRating((double) nativeAd.getRating());
        setHasVideoContent(false);
        // The secondary image fills the icon slots, and the main image fills the media slots
        // below.
        String imageUrl = nativeAd.getSecondaryImageUrl();
        if (imageUrl != null) setIconUri(Uri.parse(imageUrl));
        Bitmap iconBmp = nativeAd.getSecondaryImageBitmap();
        if (iconBmp != null)
            setIcon(new BitmapDrawable(context.getResources(), iconBmp));

        String imageUrl2 = nativeAd.getImageUrl();
        if (imageUrl2 != null) setMediaImageUri(Uri.parse(imageUrl2));
        Bitmap imageBmp = nativeAd.getImageBitmap();
        if (imageBmp != null) {
            setMediaImage(new BitmapDrawable(context.getResources(), imageBmp));
            // The aspect ratio is width over height; for example, a 1200 by 628 bitmap gives about
            // 1.91.
            setMediaContentAspectRatio((float) imageBmp.getWidth() / imageBmp.getHeight());
        }

        setHasAdChoices(false);
        // Media content is flagged only when a secondary image URL exists; otherwise the main
        // image moves into the icon slots and the media slots are cleared.
        setHasMediaContent(getIconUri() != null);
        if (!getHasMediaContent()) {
            setIconUri(getMediaImageUri());
            setIcon(getMediaImage());
            setMediaImageUri(null);
            setMediaImage(null);
        }
    }

    public StartAppNativeContent(NativeAd nativeAd) {
        super();
        adSource = 1;
        this.nativeAd = nativeAd;
        String value = nativeAd.getAdTitle();
        setHeadline(value.length() == 0 ? null : value);
        String value2 = nativeAd.getAdBodyText();
        setBody(value2.length() == 0 ? null : value2);
        // The call to action stays unset when the ad reports none.
        if (nativeAd.hasCallToAction()) {
            String value3 = nativeAd.getAdCallToActionText();
            setCallToAction(value3.length() == 0 ? null : value3);
        }
        setStarRating(nativeAd.getAdStarRating());
        String value4 = nativeAd.getAdSponsoredText();
        setAdvertiser(value4.length() == 0 ? null : value4);

        String iconUrl = nativeAd.getAppIcon();
        // An empty icon URL is treated as having no icon.
        if (iconUrl.length() == 0) iconUrl = null;
        setIconUri(iconUrl == null ? null : Uri.parse(iconUrl));
        setMediaContentAspectRatio(nativeAd.getMediaAspectRatio());
        // This source always reports AdChoices and media content, and the ad itself decides
        // whether there is video.
        setHasAdChoices(true);
        setHasMediaContent(true);
        setHasVideoContent(nativeAd.hasVideoContent());
        setMediaContentHeightRequired(0);
    }

    @NonNull
    @Override
    public View createMediaContentView(@NonNull Context context) {
        // Source 0 reuses the base class's image view; other sources create a MediaView and
        // refresh the aspect ratio from the ad.
        switch (adSource) {
            case 0: {
                ImageView mediaView = (ImageView) this.mediaView;
                if (mediaView == null) {
                    // Created once and cached, so onRenderedInView can add this same view to the
                    // clickable list.
                    mediaView = (ImageView) super.createMediaContentView(context);
                    this.mediaView = mediaView;
                }
                return mediaView;
            }
            case 1:
            default: {
                MediaView mediaView = (MediaView) this.mediaView;
                if (mediaView == null) {
                    mediaView = new MediaView(context, null, 0, 6, null);
                    this.mediaView = mediaView;
                    NativeAd nativeAd = (NativeAd) this.nativeAd;
                    setMediaContentAspectRatio(nativeAd.getMediaAspectRatio());
                }
                return mediaView;
            }
        }
    }

    @Override
    public void onRenderedInView(@NonNull ViewGroup groupView, @NonNull ViewGroup mediaView,
                                 @NonNull NativeAdHost nativeAdView,
                                 @NonNull MediationAdListener listener) {
        switch (adSource) {
            case 0: {
                NativeAdDetails nativeAd = (NativeAdDetails) this.nativeAd;
                // The host's clickable views plus the cached image view are registered with this
                // as the display listener, so adClicked and adDisplayed return here.
                ArrayList<View> views = ((NativeAdView2) nativeAdView)
                        .getClickableViews();
                ImageView adOptions = (ImageView) this.mediaView;
                if (adOptions != null)
                    views.add(adOptions);
                nativeAd.registerViewForInteraction(groupView, views, this);
                break;
            }
            case 1:
            default: {
                NativeAd nativeAd = (NativeAd) this.nativeAd;
                Context context = groupView.getContext();
                MediaView mediaView2 = (MediaView) this.mediaView;
                // If createMediaContentView was not called first, the MediaView is created here
                // with the same setup.
                if (mediaView2 == null) {
                    mediaView2 = new MediaView(context, null, 0, 6, null);
                    this.mediaView = mediaView2;
                    setMediaContentAspectRatio(nativeAd.getMediaAspectRatio());
                }
                NativeAdView2 adView = (NativeAdView2) nativeAdView;
                ArrayList<View> views = adView.getClickableViews();
                views.add(mediaView2);
                // The media container passed in is cast to FrameLayout, so it must be one.
                FrameLayout adItem = (FrameLayout) mediaView;
                // Registers the container, the MediaView, the host's icon view and the clickable
                // list, which now includes the MediaView.
                nativeAd.registerViewForInteraction(adItem, mediaView2, adView.getIconView(), views);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (adSource) {
            case 0:
                // Source 0 uses the base click handling; other sources trigger the ad's call to
                // action directly.
                super.onClick(view);
                break;
            case 1:
            default:
                NativeAd nativeAd = (NativeAd) this.nativeAd;
                nativeAd.performCTA();
        }
    }

    @Override
    public void onDetachFromView(@NonNull ViewGroup groupView, @NonNull ViewGroup mediaView,
                                 @NonNull NativeAdHost nativeAdView) {
        switch (adSource) {
            case 0:
                NativeAdDetails nativeAd = (NativeAdDetails) this.nativeAd;
                // Both branches run the base detach first and then unregister from their own ad.
                super.onDetachFromView(groupView, mediaView, nativeAdView);
                nativeAd.unregisterView();
                break;
            case 1:
            default:
                NativeAd nativeAd2 = (NativeAd) this.nativeAd;
                super.onDetachFromView(groupView, mediaView, nativeAdView);
                nativeAd2.unregisterView();
        }
    }


    /**
     * A display-listener callback for source 0, reached through the registration in
     * onRenderedInView.
     */
    @Override
    public void adClicked(NativeAdInterface nativeAdInterface) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public void adDisplayed(NativeAdInterface nativeAdInterface) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdShown(this);
    }

    /**
     * Start, end, load and leaving-the-app events from the NativeAd are not forwarded.
     */
    @Override
    public void onAdStart(@NonNull BaseAd ad) {

    }

    @Override
    public void onAdEnd(@NonNull BaseAd ad) {

    }

    @Override
    public void onAdLoaded(BaseAd baseAd) {

    }

    @Override
    public void onAdFailedToLoad(BaseAd baseAd, VungleError vungleError) {
        // Load failures are reported the same way as play failures.
        onAdFailedToPlay(baseAd, vungleError);
    }

    @Override
    public void onAdFailedToPlay(@NonNull BaseAd baseAd, @NonNull VungleError error) {
        MediationAdListener listener = getListener();
        // The error is converted by c_2.d0 before it reaches the listener.
        if (listener != null) listener.onAdFailed(this, c_2.d0(error));
    }

    /**
     * Impressions from either source end up in onAdShown.
     */
    @Override
    public void onAdImpression(@NonNull BaseAd baseAd) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdShown(this);
    }

    @Override
    public void onAdClicked(@NonNull BaseAd baseAd) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public void onAdLeftApplication(@NonNull BaseAd baseAd) {

    }

    /**
     * Hide and not-displayed events from the NativeAdDetails are not forwarded.
     */
    @Override
    public void adHidden(NativeAdInterface nativeAdInterface) {

    }

    @Override
    public void adNotDisplayed(NativeAdInterface nativeAdInterface) {

    }
}
