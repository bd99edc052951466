/*
 * Routes the result of a Pangle banner load to one of two consumers, chosen by the constructor
 * used. In mode 0 a BannerLoadRequest assigned to target receives a BannerAdWrapper or a no-fill
 * error, and it is cleared on the first callback. In mode 1 the target is a BannerHolder: the
 * banner view is attached to its holder view's container, and the holder view's load callback is
 * told of success or failure. With the no-argument constructor, target stays null until the caller
 * sets it.
 */
package com.velvovik.adapters.pangle;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.velvovik.internal.content.banner.BannerContent;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.core.BannerLoadRequest;
import com.google.android.gms.ads.AdError;
import com.moloco.sdk.internal.publisher.j0_2;

import admob.BannerHolder;
import admob.BannerHolderView;
import app.util2.AdUtils;
import errors.AdLoadError;

public final class BannerLoadListener implements PAGBannerAdLoadListener {

    public final int mode;

    public Object target;

    public BannerLoadListener(@NonNull BannerHolder target) {
        mode = 1;
        this.target = target;
    }

    public BannerLoadListener() {
        mode = 0;
    }

    @Override
    public void onAdLoaded(PAGBannerAd ad) {
        switch (mode) {
            case 0:
                BannerLoadRequest request = (BannerLoadRequest) target;
                // Without an attached request, or after one has been served, the result is
                // discarded.
                if (request == null)
                    return;
                // The target is cleared before the null-ad check, so only the first onAdLoaded can
                // reach the request.
                target = null;

                if (ad == null) {
                    ((BaseAdLoader) request).reportError(AdLoadError.NO_FILL);
                    return;
                }
                BannerAdWrapper adWrapper = new BannerAdWrapper(ad);
                ((BannerContent) request).onContentLoaded(adWrapper, null);
                break;
            default:
                BannerHolderView holder = ((BannerHolder) target).holderView;
                // Mode 1 uses the ad without a null check. The holder view becomes the interaction
                // listener, and the banner view is added to its container before onSuccess runs,
                // so the view is already attached when the callback fires.
                ad.setAdInteractionListener(holder);
                holder.bannerContainer.addView(ad.getBannerView());
                holder.bannerAdCallback = holder.bannerLoadCallback.onSuccess(holder);
                break;
        }
    }

    @Override
    public void onError(int code, String message) {
        switch (mode) {
            case 0:
                // The current target is passed even if it was already cleared, and the field is
                // then reset.
                j0_2.M((BannerLoadRequest) target, code, message);
                target = null;
                break;
            default:
                AdError error = AdUtils.createAdError(code, message);
                error.toString();
                ((BannerHolder) target).holderView.bannerLoadCallback.onFailure(error);
                break;
        }
    }
}
