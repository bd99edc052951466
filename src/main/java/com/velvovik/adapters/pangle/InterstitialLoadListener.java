package com.velvovik.adapters.pangle;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.velvovik.adapters.inmobi.FullscreenAdWrapper;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.core.FullscreenLoadRequest;
import com.velvovik.mediation.core.InterstitialLoadRequest;
import com.google.android.gms.ads.AdError;
import com.moloco.sdk.internal.publisher.j0_2;

import admob.AdHolder;
import admob.InterstitialHolder;
import app.util2.AdUtils;
import errors.AdLoadError;

/**
 * Routes the result of a Pangle interstitial load to one of two consumers, chosen by the
 * constructor used. In mode 0 an InterstitialLoadRequest stored in target receives a
 * FullscreenAdWrapper or a no-fill error, and it is cleared so only the first callback reaches it.
 * In mode 1 the target is an AdHolder, and its InterstitialHolder gets the raw ad along with the
 * success or failure callback. The no-argument constructor leaves target null, so it must be
 * assigned before loading completes.
 */
public final class InterstitialLoadListener implements PAGInterstitialAdLoadListener {

    public final int mode;

    public Object target;

    public InterstitialLoadListener(@NonNull AdHolder target) {
        mode = 1;
        this.target = target;
    }

    public InterstitialLoadListener() {
        mode = 0;
    }

    @Override
    public void onAdLoaded(PAGInterstitialAd ad) {
        switch (mode) {
            case 0:
                // Any object other than an InterstitialLoadRequest here causes a
                // ClassCastException.
                FullscreenLoadRequest request = (InterstitialLoadRequest) target;
                if (request == null)
                    return;
                // The request is cleared before the ad is checked, so repeated load callbacks
                // return at the null check above.
                target = null;

                if (ad == null) {
                    ((BaseAdLoader) request).reportError(AdLoadError.NO_FILL);
                    return;
                }
                request.onFullscreenAdLoaded(new FullscreenAdWrapper(ad));
                break;
            default:
                InterstitialHolder holder = (InterstitialHolder) ((AdHolder) target).adapterAd;
                // onSuccess is called before interstitialAd is set, so code it triggers
                // synchronously still sees the holder's previous ad.
                holder.interstitialAdCallback = holder.interstitialLoadCallback.onSuccess(holder);
                holder.interstitialAd = ad;
                break;
        }
    }

    @Override
    public void onError(int code, String message) {
        switch (mode) {
            case 0:
                // Receives whatever target holds, including null after a load has already been
                // served.
                j0_2.M((InterstitialLoadRequest) target, code, message);
                target = null;
                break;
            default:
                AdError error = AdUtils.createAdError(code, message);
                error.toString();
                ((InterstitialHolder) ((AdHolder) target).adapterAd).interstitialLoadCallback.onFailure(error);
                break;
        }
    }
}
