/*
 * Routes the result of a Pangle app-open load to one of two consumers, chosen by the constructor
 * used. In mode 0 the public target is an AppOpenLoadRequest: it receives a FullscreenAdWrapper or
 * a no-fill error, and it is cleared on the first callback so later callbacks are ignored. In mode
 * 1 the target is an AdHolder, and its AppOpenHolder receives the raw ad together with the success
 * or failure callback. The no-argument constructor leaves target null, so the caller must assign a
 * request before the SDK reports back.
 */
package com.velvovik.adapters.pangle;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.velvovik.adapters.inmobi.FullscreenAdWrapper;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.core.AppOpenLoadRequest;
import com.velvovik.mediation.core.FullscreenLoadRequest;
import com.google.android.gms.ads.AdError;
import com.moloco.sdk.internal.publisher.j0_2;

import admob.AdHolder;
import admob.AppOpenHolder;
import app.util2.AdUtils;
import errors.AdLoadError;

public final class AppOpenLoadListener implements PAGAppOpenAdLoadListener {

    /**
     * 0 selects the request path and 1 selects the holder path; the value is fixed for the life of
     * the instance.
     */
    public final int mode;

    public Object target;

    public AppOpenLoadListener(@NonNull AdHolder target) {
        mode = 1;
        this.target = target;
    }

    public AppOpenLoadListener() {
        mode = 0;
    }

    @Override
    public void onAdLoaded(PAGAppOpenAd ad) {
        switch (mode) {
            case 0:
                FullscreenLoadRequest request = (AppOpenLoadRequest) target;
                // A null target means no request was attached or one was already served, so the
                // callback is dropped.
                if (request == null)
                    return;
                // The target is cleared before the ad is checked, so a second onAdLoaded returns
                // at the null check above whether or not this one succeeded.
                target = null;

                if (ad == null) {
                    ((BaseAdLoader) request).reportError(AdLoadError.NO_FILL);
                    return;
                }
                request.onFullscreenAdLoaded(new FullscreenAdWrapper(ad));
                break;
            default:
                AppOpenHolder holder = (AppOpenHolder) ((AdHolder) target).adapterAd;
                // onSuccess runs before appOpenAd is assigned, so anything it triggers
                // synchronously still sees the holder's previous ad.
                holder.appOpenAdCallback = holder.appOpenLoadCallback.onSuccess(holder);
                holder.appOpenAd = ad;
                break;
        }
    }

    @Override
    public void onError(int code, String message) {
        switch (mode) {
            case 0:
                // The target is handed over as it stands, even if a load already cleared it, and
                // then set to null.
                j0_2.M((AppOpenLoadRequest) target, code, message);
                target = null;
                break;
            default:
                AdError error = AdUtils.createAdError(code, message);
                error.toString();
                ((AppOpenHolder) ((AdHolder) target).adapterAd).appOpenLoadCallback.onFailure(error);
                break;
        }
    }
}
