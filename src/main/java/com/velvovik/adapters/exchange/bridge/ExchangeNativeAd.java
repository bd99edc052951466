/*
 * Turns one parsed native ad response into a native ad the mediation layer can render, and handles
 * its clicks and impression tracking. The constructor copies URLs and trackers, picks text fields
 * from the response's data array in a fixed fallback order, and decides whether the media is an
 * image or the video session found in the response's extra asset. Rendering attaches the video or
 * registers the image as clickable, then hands click and impression handling to onClick and
 * onViewImpression. Clicks open the main or fallback URL and then fire the click trackers once,
 * while impressions consume the tracker list from the front.
 */
package com.velvovik.adapters.exchange.bridge;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ads.util.AdUtils;

import kotlin.text.StringsKt;

import com.applovin.impl.adview.w_2;
import com.velvovik.adapters.exchange.api.rendering.RenderingSession;
import com.velvovik.adapters.exchange.nativead.NativeAdResponse;
import com.velvovik.adapters.exchange.nativead.PrivacyConsent;
import com.velvovik.adapters.exchange.rendering.models.ViewabilityTracker;
import com.velvovik.adapters.exchange.rendering.models.VideoDimensions;
import com.velvovik.adapters.exchange.rendering.sdk.AppLifecycleTracker;
import com.velvovik.adapters.exchange.rendering.views.RenderingView;
import com.velvovik.internal.http.RequestTask;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.CoreNativeAd;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.sdk.nativead.NativeAdContainer;
import com.velvovik.sdk.nativead.NativeAdView2;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.lang.ref.WeakReference;

public final class ExchangeNativeAd extends CoreNativeAd {

    /**
     * Set from the response's extra asset. When it is non-null the ad shows video instead of an
     * image, and this session is attached, detached and released along with the ad.
     */
    public final RenderingSession videoContent;

    public final String clickUrl;
    /**
     * Cleared after the first click that opens a URL, so these trackers fire at most once per ad.
     */
    public final ArrayList clickTrackers;
    /**
     * Consumed from the front by fireImpression, with each entry removed as it is taken.
     */
    public final ArrayList impressionTrackers;
    public final String adChoicesUrl;
    public final String fallbackClickUrl;

    /**
     * Created lazily by createMediaContentView and reused; it stays null when the ad has video.
     */
    public ImageView mediaImage;

    public ExchangeNativeAd(NativeAdResponse response) {
        this.videoContent = (RenderingSession) response.extraAsset;
        this.clickUrl = (String) response.linkUrl;
        this.clickTrackers = (ArrayList) response.clickTrackers;
        this.impressionTrackers = (ArrayList) response.impressionTrackers;
        this.adChoicesUrl = (String) response.privacyUrl;
        this.fallbackClickUrl = (String) response.fallbackUrl;

        setHeadline((String) response.titleText);

        // The body takes the first non-null entry among indexes 2, 10, 9 and 0. getOrNull returns
        // null for an index past the array end, so a short array falls through instead of
        // throwing.
        String body = (String) ArraysKt.getOrNull((String[]) response.dataValues, 2);
        if (body == null) {
            body = (String) ArraysKt.getOrNull((String[]) response.dataValues, 10);
            if (body == null) {
                body = (String) ArraysKt.getOrNull((String[]) response.dataValues, 9);
                if (body == null) body = (String) ArraysKt.getOrNull((String[]) response.dataValues, 0);
            }
        }
        setBody(body);
        setCallToAction((String) ArraysKt.getOrNull((String[]) response.dataValues, 12));

        // The advertiser uses the same pattern over indexes 1, 11, then 8.
        String advertiser = (String) ArraysKt.getOrNull((String[]) response.dataValues, 1);
        if (advertiser == null) {
            advertiser = (String) ArraysKt.getOrNull((String[]) response.dataValues, 11);
            if (advertiser == null) advertiser = (String) ArraysKt.getOrNull((String[]) response.dataValues, 8);
        }
        setAdvertiser(advertiser);

        // The price uses index 7, else index 6.
        String price = (String) ArraysKt.getOrNull((String[]) response.dataValues, 7);
        if (price == null) price = (String) ArraysKt.getOrNull((String[]) response.dataValues, 6);
        setPrice(price);

        String starRating = (String) ArraysKt.getOrNull((String[]) response.dataValues, 3);
        setStarRating(starRating != null ? StringsKt.toDoubleOrNull(starRating) : null);

        // The review count uses index 4, else index 5, and is passed on as text.
        String reviewCount = (String) ArraysKt.getOrNull((String[]) response.dataValues, 4);
        if (reviewCount == null) reviewCount = (String) ArraysKt.getOrNull((String[]) response.dataValues, 5);
        setReviewCount(reviewCount);

        {
            PrivacyConsent advertiserIcon = (PrivacyConsent) response.iconImage;
            Uri icon = null;
            if (advertiserIcon != null) {
                String imageUrl = advertiserIcon.url;
                if (imageUrl != null) {
                    // An empty icon URL is treated like a missing one, so no Uri is set for it.
                    if (imageUrl.length() == 0) imageUrl = null;
                    if (imageUrl != null) {
                        icon = Uri.parse(imageUrl);
                    }
                }
            }
            setIconUri(icon);
        }

        // Media starts as absent and is turned on only by a non-empty main image URL or by a video
        // session below.
        setHasMediaContent(false);
        {
            PrivacyConsent mediaImage = (PrivacyConsent) response.mainImage;
            if (mediaImage != null) {
                final int height = mediaImage.height;
                final int width = mediaImage.width;
                String mediaImageUrl = mediaImage.url;

                if (mediaImageUrl.length() > 0) {
                    setHasMediaContent(true);
                    setMediaImageUri(Uri.parse(mediaImageUrl));
                    // The ratio is width over height; for example, 1200x628 gives about 1.91. It
                    // is skipped when width is not positive or height is 0.
                    if (width > 0 && height != 0) {
                        setMediaContentAspectRatio((float) width / height);
                    }
                }
            }

            // The video check runs after the image, so the video's own dimensions overwrite the
            // image ratio; for example, 1280x720 gives about 1.78. This happens only when the
            // rendering view, its tracker and positive dimensions are all present.
            if (this.videoContent != null) {
                setHasMediaContent(true);
                setHasVideoContent(true);
                this.videoContent.setOnClickVideoListener(this);
                RenderingView view = this.videoContent.renderingView;
                if (view != null) {
                    ViewabilityTracker tracker = (ViewabilityTracker) view.viewabilityTracker;
                    if (tracker != null) {
                        VideoDimensions videoDimensions = tracker.getVideoDimensions();
                        if (videoDimensions != null && videoDimensions.height > 0 && videoDimensions.width > 0) {
                            setMediaContentAspectRatio((float) videoDimensions.width / videoDimensions.height);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onDetachFromView(ViewGroup rootView, ViewGroup contentView, NativeAdContainer container) {
        super.onDetachFromView(rootView, contentView, container);
        // Detaching on unbind pairs with the attach in onRenderedInView, so a video rendered again
        // later is attached again.
        if (videoContent != null) videoContent.detach();
    }

    @Override
    public final View createAdChoicesContentView(Context context) {
        // The AdChoices view is built from the response's privacy URL.
        return createAdChoicesContent(context, adChoicesUrl);
    }

    @Override
    public final View createMediaContentView(Context context) {
        if (videoContent != null) {
            // The video session itself is the media view. It turns autoplay on, replacing the
            // autoplay-off state set while NativeVideoAdLoader loaded it.
            videoContent.setAutoPlay(true);
            return videoContent;
        }
        if (mediaImage == null) {
            // The image view from the base class is created once and cached, so repeated calls
            // return the same view.
            mediaImage = (ImageView) super.createMediaContentView(context);
        }
        return mediaImage;
    }

    @Override
    public final void onRenderedInView(ViewGroup rendererView, ViewGroup contentView, NativeAdContainer container, MediationAdListener listener) {
        // The container must be a NativeAdView2, or this cast throws.
        final ArrayList<View> clickableViews = ((NativeAdView2) container).getClickableViews();
        if (this.videoContent != null) {
            // The activity is held through a weak reference, so the rendering view does not keep
            // it alive.
            Activity activity = ((AppLifecycleTracker) listener.getContextService())
                    .getActivity();
            if (activity != null) {
                RenderingView view = this.videoContent.renderingView;
                if (view != null) {
                    view.activityRef = new WeakReference<>(activity);
                }
            }
            this.videoContent.attach();
        } else if (mediaImage != null) {
            clickableViews.add(mediaImage);
        }
        // Click handling is overridden with the collected views, and impression tracking with the
        // whole rendered view.
        overrideClickHandling(clickableViews);
        overrideImpressionHandling(rendererView);
    }

    @Override
    public final void onClick(View view) {
        if (view != null) {
            final String clickUrl = this.clickUrl;
            try {
                // A missing main URL throws on purpose, so the same catch path tries the fallback
                // URL.
                if (clickUrl == null || clickUrl.length() == 0)
                    throw new IllegalArgumentException();

                AdUtils.launchExternalUrl(view.getContext(), clickUrl);
            } catch (Exception e) {
                final String clickUrl2 = this.fallbackClickUrl;
                // When both URLs fail or are absent, the method returns before the trackers and
                // the listener, so a click that opened nothing is neither tracked nor reported.
                if (clickUrl2 == null || clickUrl2.length() == 0)
                    return;

                try {
                    AdUtils.launchExternalUrl(view.getContext(), clickUrl2);
                } catch (Exception fallbackException) {
                    return;
                }
            }
            ArrayList clickTrackers = this.clickTrackers;
            // Each non-empty tracker is requested in turn by calling run() directly. A failing
            // request is logged and the loop goes on, but an AssertionError is rethrown and stops
            // it.
            if (!clickTrackers.isEmpty()) {
                Iterator iterator = clickTrackers.iterator();
                while (iterator.hasNext()) {
                    String trackingUrl = (String) iterator.next();
                    if (trackingUrl != null && trackingUrl.length() != 0) {
                        Logger2 logger = Logger2.Logger;
                        try {
                            new RequestTask(trackingUrl, null).run();
                        } catch (AssertionError e) {
                            throw e;
                        } catch (Throwable th) {
                            w_2.z("Tracking URL failed ", th, logger, 6);
                        }
                    }
                }
                // Clearing the list means later clicks open the URL and notify the listener
                // without tracking again.
                clickTrackers.clear();
            }

            MediationAdListener listener = getListener();
            if (listener != null) listener.onAdClicked(this);
        }
    }

    @Override
    public final void onViewImpression(View view) {
        // Each view impression takes the next entry from the impression tracker list.
        fireImpression();
    }

    // Sends the next impression tracker; the listener is notified once none are left.
    public final void fireImpression() {
        // The listener's onAdImpression fires only on a call that finds the list empty or whose
        // first entry is null, and a null entry leaves the rest of the list unsent. A call that
        // sends a URL does not notify, and empty strings are skipped by recursing to the next
        // entry.
        String url = (String) CollectionsKt.removeFirstOrNull(impressionTrackers);
        if (url == null) {
            MediationAdListener listener = getListener();
            if (listener != null) listener.onAdImpression(this);
            return;
        }

        final Logger2 logger = Logger2.Logger;

        if (url.length() == 0) {
            fireImpression();
        } else {
            // A request that throws is logged, and no further tracker is taken in this call.
            try {
                new RequestTask(url, this).run();
            } catch (AssertionError e) {
                throw e;
            } catch (Throwable th) {
                w_2.z("Tracking URL failed ", th, logger, 6);
            }
        }
    }

    @Override
    public final void destroy() {
        super.destroy();
        if (videoContent != null) {
            // Releasing the video session here ties its lifetime to this ad.
            videoContent.release();
        }
    }
}
