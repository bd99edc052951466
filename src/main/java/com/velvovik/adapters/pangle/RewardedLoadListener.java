package com.velvovik.adapters.pangle;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.velvovik.adapters.inmobi.FullscreenAdWrapper;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.core.FullscreenLoadRequest;
import com.velvovik.mediation.core.RewardedLoadRequest;
import com.google.android.gms.ads.AdError;
import com.moloco.sdk.internal.publisher.j0_2;

import admob.AdHolder;
import admob.RewardedHolder;
import app.util2.AdUtils;
import errors.AdLoadError;

/**
 * Routes the result of a Pangle rewarded load to one of two consumers, chosen by the constructor
 * used. In mode 0 a RewardedLoadRequest stored in target receives a FullscreenAdWrapper or a
 * no-fill error, and it is cleared so only the first callback is delivered. In mode 1 the target
 * is an AdHolder, and its RewardedHolder gets the raw ad and the success or failure callback. The
 * no-argument constructor leaves target null, so the caller has to assign it before the load
 * finishes.
 */
public final class RewardedLoadListener implements PAGRewardedAdLoadListener {

    public final int mode;

    public Object target;

    public RewardedLoadListener(@NonNull AdHolder target) {
        mode = 1;
        this.target = target;
    }

    public RewardedLoadListener() {
        mode = 0;
    }

    @Override
    public void onAdLoaded(PAGRewardedAd ad) {
        switch (mode) {
            case 0:
                FullscreenLoadRequest request = (RewardedLoadRequest) target;
                // A null target means nothing is waiting, or the request was already answered, so
                // the callback is dropped.
                if (request == null)
                    return;
                // The request is cleared before the ad is checked, so a repeated onAdLoaded
                // returns at the null check above.
                target = null;

                if (ad == null) {
                    ((BaseAdLoader) request).reportError(AdLoadError.NO_FILL);
                    return;
                }
                request.onFullscreenAdLoaded(new FullscreenAdWrapper(ad));
                break;
            default:
                RewardedHolder holder = (RewardedHolder) ((AdHolder) target).adapterAd;
                // The callback's onSuccess runs before rewardedAd is stored, so anything it
                // triggers synchronously sees the previous ad.
                holder.rewardedAdCallback = holder.rewardedLoadCallback.onSuccess(holder);
                holder.rewardedAd = ad;
                break;
        }
    }

    @Override
    public void onError(int code, String message) {
        switch (mode) {
            case 0:
                // The current target is passed even if a load already cleared it, and it is then
                // reset to null.
                j0_2.M((RewardedLoadRequest) target, code, message);
                target = null;
                break;
            default:
                AdError error = AdUtils.createAdError(code, message);
                error.toString();
                ((RewardedHolder) ((AdHolder) target).adapterAd).rewardedLoadCallback.onFailure(error);
                break;
        }
    }
}
