/*
 * Wraps a loaded InMobiNative as a CoreNativeAd, copying its fields at construction and handing
 * view tracking, AdChoices and media views to InMobi. The constructor sets values in layers: the
 * basic assets first, then the media view's size, then the JSON ad content, and later sources
 * overwrite earlier ones. Rendering registers the binder's views with InMobi for tracking. Detach
 * and destroy run the parent's version before the InMobi call.
 */
package com.velvovik.adapters.inmobi;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.text.StringsKt;

import com.velvovik.mediation.CoreNativeAd;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.sdk.nativead.NativeAdBinder;
import com.velvovik.sdk.nativead.NativeAdView2;
import com.inmobi.ads.InMobiNative;
import com.inmobi.media.ads.nativeAd.InMobiNativeImage;
import com.inmobi.media.ads.nativeAd.InMobiNativeViewData;

import org.json.JSONObject;

import kotlin.math.MathKt;

public final class InMobiNativeAd extends CoreNativeAd {

    public final InMobiNative nativeAd;

    public InMobiNativeAd(@NonNull final InMobiNative nativeAd) {
        this.nativeAd = nativeAd;
        setHeadline(nativeAd.getAdTitle());
        setBody(nativeAd.getAdDescription());
        setCallToAction(nativeAd.getCtaText());
        setAdvertiser(nativeAd.getAdvertiserName());
        // This rating is replaced below whenever non-empty ad content exists. It becomes null if
        // that content has no parseable rating.
        setStarRating((double) nativeAd.getAdRating());
        setHasVideoContent(nativeAd.isVideo());
        setHasAdChoices(nativeAd.getAdChoiceIcon() != null);

        InMobiNativeImage icon = nativeAd.getAdIcon();
        if (icon != null) {
            String imgUrl = icon.getUrl();
            if (imgUrl != null) {
                setIconUri(Uri.parse(imgUrl));
            }
        }
        // Default ratio, kept only when neither the media view nor the ad content gives a positive
        // one.
        setMediaContentAspectRatio(1.9050859f);
        View mediaView = nativeAd.getMediaView();
        if (mediaView != null) {
            ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
            // Only a positive width and height are used, which avoids dividing by zero. Width 640
            // and height 360 give 1.7777778.
            if (layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0) {
                setMediaContentAspectRatio(1f * layoutParams.width / layoutParams.height);
            }
        }

        JSONObject data = nativeAd.getAdContent();
        // With no ad content, or an empty object, every field keeps the value set above.
        if (data == null || data.length() <= 0) return;
        Object rating = data.opt("rating");
        // A rating that is missing or does not parse, such as "n/a", becomes null.
        setStarRating(rating == null ? null : StringsKt.toDoubleOrNull(rating.toString()));
        Object price = data.opt("price");
        // The value's string form is used, so a JSON number 0.99 becomes "0.99".
        setPrice(price == null ? null : price.toString());
        // Only the presence of package_name matters here. Its value is never read.
        if (data.has("package_name")) {
            setStore("Google Play");
        }
        JSONObject screenshots = data.optJSONObject("screenshots");
        if (screenshots != null) {
            // optDouble returns NaN for a missing or non-numeric value, so only a positive number
            // overrides the ratio.
            double aspectRatio = screenshots.optDouble("aspectRatio");
            if (!Double.isNaN(aspectRatio) && aspectRatio > 0.0) {
                setMediaContentAspectRatio((float) aspectRatio);
            }
            Object imgUrl = screenshots.opt("url");
            String mediaImageUrl = imgUrl != null ? imgUrl.toString() : null;
            // An empty URL is treated as no image, so setMediaImageUri receives null.
            if (mediaImageUrl != null && mediaImageUrl.length() == 0) {
                mediaImageUrl = null;
            }
            setMediaImageUri(mediaImageUrl == null ? null : Uri.parse(mediaImageUrl));
        }
        // For video ads a positive video ratio is applied last, so it wins over the screenshot
        // ratio.
        if (getHasVideoContent()) {
            JSONObject video = data.optJSONObject("video");
            if (video != null) {
                double aspectRatio = video.optDouble("aspectRatio");
                if (!Double.isNaN(aspectRatio) && aspectRatio > 0.0) {
                    setMediaContentAspectRatio((float) aspectRatio);
                }
            }
        }
    }

    @Override
    public void onRenderedInView(@NonNull ViewGroup container,
                                 @NonNull ViewGroup rootView,
                                 @NonNull NativeAdBinder binder,
                                 @NonNull MediationAdListener listener) {
        NativeAdView2 adView = (NativeAdView2) binder;
        // The binder must be a NativeAdView2. Its headline, call-to-action, advertiser, rating,
        // body and icon views are registered against the container.
        InMobiNativeViewData viewData = new InMobiNativeViewData.Builder(container)
                .setTitleView(adView.getHeadlineView())
                .setCTAView(adView.getCallToActionView())
                .setAdvertiserView(adView.getAdvertiserView())
                .setRatingView(adView.getStarRatingView())
                .setDescriptionView(adView.getBodyView())
                .setIconView(adView.getIconView())
                .build();
        nativeAd.registerViewForTracking(viewData);
    }

    @Override
    public void onDetachFromView(@NonNull ViewGroup container, @NonNull ViewGroup rootView,
                                 @NonNull NativeAdBinder binder) {
        super.onDetachFromView(container, rootView, binder);
        // InMobi tracking stops after the parent's detach has run.
        nativeAd.unTrackViews();
    }

    @Override
    public void destroy() {
        super.destroy();
        // The InMobi ad is destroyed after the parent's cleanup.
        nativeAd.destroy();
    }

    @Nullable
    @Override
    public View createAdChoicesContentView(@NonNull Context context) {
        View view = nativeAd.getAdChoiceIcon();
        if (view != null) {
            // Sizes scale with density, so at density 2.0 the AdChoices icon is laid out at 40 by
            // 30 pixels.
            float density = context.getResources().getDisplayMetrics().density;
            view.setLayoutParams(
                    new FrameLayout.LayoutParams(MathKt.roundToInt(density * 20f),
                            MathKt.roundToInt(density * 15f)));
        }
        // Null when InMobi has no AdChoices icon, which matches hasAdChoices as set in the
        // constructor.
        return view;
    }

    @Nullable
    @Override
    public View createMediaContentView(@NonNull Context context) {
        // Returns InMobi's own media view, the same view whose layout params may have set the
        // ratio.
        return nativeAd.getMediaView();
    }

    @Override
    public boolean isExpired() {
        // The ad counts as expired under the base rule, or once InMobi reports it is no longer
        // ready.
        return super.isExpired() || !nativeAd.isReady();
    }
}
