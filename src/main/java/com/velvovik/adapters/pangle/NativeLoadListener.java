package com.velvovik.adapters.pangle;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.core.NativeLoadRequest;
import com.google.android.gms.ads.AdError;
import com.moloco.sdk.internal.publisher.j0_2;

import admob.AdHolder;
import admob.ImageHolder;
import admob.NativeHolder;
import app.util2.AdUtils;
import errors.AdLoadError;

/**
 * Routes the result of a Pangle native load to one of two consumers, chosen by the constructor
 * used. In mode 0 a NativeLoadRequest stored in target receives a NativeAdWrapper or a no-fill
 * error, and it is cleared on the first callback. In mode 1 the target is an AdHolder whose
 * NativeHolder is filled field by field from the ad data, and only then is its load callback told
 * of success. Any failure in mode 1 is turned into an AdError for that callback.
 */
public final class NativeLoadListener implements PAGNativeAdLoadListener {

    public final int mode;

    public Object target;

    public NativeLoadListener(@NonNull AdHolder target) {
        mode = 1;
        this.target = target;
    }

    public NativeLoadListener() {
        mode = 0;
    }

    @Override
    public void onAdLoaded(PAGNativeAd ad) {
        switch (mode) {
            case 0:
                NativeLoadRequest request = (NativeLoadRequest) target;
                if (request == null)
                    return;
                // The target is cleared before the null-ad check, so a second onAdLoaded finds no
                // request and returns.
                target = null;

                if (ad == null) {
                    ((BaseAdLoader) request).reportError(AdLoadError.NO_FILL);
                    return;
                }
                NativeAdWrapper adWrapper = new NativeAdWrapper(ad);
                ((BaseAdLoader) request).onContentLoaded(adWrapper, null);
                break;
            default:
                NativeHolder holder = (NativeHolder) ((AdHolder) target).adapterAd;
                // Mode 1 reads the ad and its data without null checks.
                holder.nativeAd = ad;
                PAGNativeAdData ad2 = ad.getNativeAdData();
                holder.setHeadline(ad2.getTitle());
                holder.setBody(ad2.getDescription());
                holder.setCallToAction(ad2.getButtonText());
                // An icon is only set when both the icon item and its URL are non-null; otherwise
                // the holder keeps whatever icon it already had.
                if (ad2.getIcon() != null && ad2.getIcon().getImageUrl() != null) {
                    holder.setIcon(new ImageHolder(Uri.parse(ad2.getIcon().getImageUrl())));
                }
                // Click handling is overridden here, matching the registration that
                // NativeAdWrapper does with Pangle in the request path.
                holder.setOverrideClickHandling(true);
                holder.setMediaView(ad2.getMediaView());
                holder.setAdChoicesContent(ad2.getAdLogoView());
                // onSuccess comes last, so the callback sees a fully populated holder, unlike the
                // app-open, interstitial and rewarded listeners.
                holder.nativeAdCallback = holder.nativeLoadCallback.onSuccess(holder);
                break;
        }
    }

    @Override
    public void onError(int code, String message) {
        switch (mode) {
            case 0:
                // Passes the current target, possibly null, and then clears it.
                j0_2.M((NativeLoadRequest) target, code, message);
                target = null;
                break;
            default:
                AdError error = AdUtils.createAdError(code, message);
                error.toString();
                ((NativeHolder) ((AdHolder) target).adapterAd).nativeLoadCallback.onFailure(error);
                break;
        }
    }
}
