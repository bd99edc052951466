/*
 * Turns InMobi banner events into core events. Click, display, dismiss and impression go to the
 * listener of whatever ad coreBanner holds, and are dropped when either is null. Load and fetch
 * results go to fetchCallback, which is cleared once used so each request gets one result. A
 * successful load replaces coreBanner with a wrapper around the loaded banner view.
 */
package com.velvovik.adapters.inmobi;

import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.velvovik.adapters.google.BannerAdWrapper;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.content.banner.BannerContent;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.CoreAd;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAd2;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.Map;

public final class InMobiBannerListener extends BannerAdEventListener {

    /**
     * Starts as the InMobiBannerAd that created this listener. After a successful load it becomes
     * the BannerAdWrapper, so later view events are reported as that wrapper.
     */
    public MediationAd coreBanner;
    /**
     * The request waiting for a result. It is null once a result has been delivered or a failure
     * has cleared it.
     */
    public MediationAd2 fetchCallback;

    @Override
    public void onAdClicked(@NonNull InMobiBanner ad,
                            @NonNull Map<Object, Object> comingFromRenewedLandingPage) {
        CoreAd ad1 = coreBanner;
        if (ad1 != null) {
            MediationAdListener listener = ad1.getListener();
            if (listener != null) {
                listener.onAdClicked(ad1);
            }
        }
    }

    @Override
    public void onAdDismissed(@NonNull InMobiBanner ad) {
        CoreAd ad1 = coreBanner;
        if (ad1 != null) {
            MediationAdListener listener = ad1.getListener();
            if (listener != null) {
                listener.onAdDismissed(ad1);
            }
        }
    }

    @Override
    public void onAdDisplayed(@NonNull InMobiBanner ad) {
        CoreAd ad1 = coreBanner;
        if (ad1 != null) {
            MediationAdListener listener = ad1.getListener();
            if (listener != null) {
                listener.onAdDisplayed(ad1);
            }
        }
    }

    @Override
    public void onAdImpression(@NonNull InMobiBanner ad) {
        CoreAd ad1 = coreBanner;
        if (ad1 != null) {
            MediationAdListener listener = ad1.getListener();
            if (listener != null) {
                listener.onAdImpression(ad1);
            }
        }
    }

    @Override
    public void onAdFetchFailed(@NonNull InMobiBanner ad,
                                @NonNull InMobiAdRequestStatus error) {
        // The InMobi status is converted by InMobiStatusMapper and reported through the request,
        // which must be a BaseAdLoader.
        MediationAd2 callback = fetchCallback;
        if (callback != null) {
            ((BaseAdLoader) callback).reportError(InMobiStatusMapper.toAdError(error));
        }
        // Both fields are cleared even when no request was waiting, so any later click or
        // impression for this banner is dropped.
        fetchCallback = null;
        coreBanner = null;
    }

    @Override
    public void onAdFetchSuccessful(@NonNull InMobiBanner ad,
                                    @NonNull AdMetaInfo info) {
        // Both fields are cleared only when consumeIfMatch returns true. Otherwise they stay set,
        // and a later onAdLoadSucceeded can still deliver to the request.
        if (InMobiStatusMapper.consumeIfMatch(info, coreBanner, fetchCallback)) {
            fetchCallback = null;
            coreBanner = null;
        }
    }

    @Override
    public void onAdLoadFailed(@NonNull InMobiBanner banner,
                               @NonNull InMobiAdRequestStatus error) {
        // A load failure takes the same path as a fetch failure and clears both fields.
        onAdFetchFailed(banner, error);
    }

    @Override
    public void onAdLoadSucceeded(@NonNull InMobiBanner ad,
                                  @NonNull AdMetaInfo info) {
        MediationAd2 callback = fetchCallback;
        // A second success, or one after a failure, finds no request and is ignored.
        if (callback == null) {
            return;
        }
        // The request is consumed before the work below, so a repeated success cannot deliver
        // twice.
        fetchCallback = null;
        try {
            // Detaches the banner from its current parent so the wrapper can place it elsewhere. A
            // failure here is logged and loading goes on.
            ViewParent parent = ad.getParent();
            if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(ad);
        } catch (AssertionError err) {
            // AssertionError is rethrown, while any other Throwable is only logged.
            throw err;
        } catch (Throwable err) {
            Logger2.log(Log.ERROR, callback, "Unwrap banner " + Log.getStackTraceString(err));
        }
        BannerAdWrapper banner = new BannerAdWrapper(ad);
        InMobiStatusMapper.bindAd(info, banner, callback);
        // From here on, view events are attributed to the wrapper rather than to the
        // InMobiBannerAd.
        coreBanner = banner;
        ((BannerContent) callback).onContentLoaded(banner, null);
    }
}
