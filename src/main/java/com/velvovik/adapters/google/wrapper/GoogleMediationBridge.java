/*
 * Adapts one CoreAd to Google's mediation interfaces for banner, interstitial, rewarded and
 * app-open ads, and listens to that ad's events itself. Load and failure events go to a listener
 * held weakly in listenerRef. Impression, close, click, display, reward and some failure events
 * are posted to the main thread and delivered to adCallback. For full-screen ads, showAd records
 * the Activity, registers this bridge as the ad's listener and asks the ad to show itself, and it
 * turns any exception into a failure event. The public fields are read at the moment each event
 * fires, and a null callback or listener makes that event a no-op.
 */
package com.velvovik.adapters.google.wrapper;

import app.dispatch.DispatchRunnable;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.impl.adview.w_2;
import com.velvovik.adapters.exchange.rendering.views.webview.WebViewHolder;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.ContextService;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdExtras;
import com.velvovik.mediation.core.CoreAd;
import com.velvovik.mediation.core.ScreenAdShowable;
import com.velvovik.sdk.base.MainThreadExecutor;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.moloco.sdk.internal.publisher.j0_2;

import errors.AdError2;

import java.lang.ref.WeakReference;
import java.util.Objects;

import strings.BuilderUtils;

public final class GoogleMediationBridge implements MediationAdListener,
        MediationBannerAd, MediationInterstitialAd, MediationRewardedAd, MediationAppOpenAd {

    public final int format;
    public final CoreAd coreAd;
    /**
     * Held weakly, so the bridge does not keep the listener alive. A cleared reference or a null
     * field silently drops load and failure events.
     */
    public WeakReference listenerRef;
    /**
     * Must be set before getView is called, because requireNonNull throws NullPointerException on
     * null.
     */
    public View view;
    /**
     * Set by showAd from the context it is given. It is null when that context is not an Activity,
     * and then getActivity falls back to the current activity.
     */
    public Activity activity;
    /**
     * Each event reads this once into a local, so the null check and the call see the same value.
     */
    public MediationAdCallback adCallback;
    /** The served ad's extras, which the response that Google gets carries. */
    public final AdExtras information;

    public GoogleMediationBridge(int format, @NonNull CoreAd coreAd) {
        this.format = format;
        this.coreAd = coreAd;
        information = coreAd.getExtras();
    }

    @Nullable
    @Override
    public String getPlacement() {
        return null;
    }

    @Override
    public int getFormat() {
        return format;
    }

    @NonNull
    @Override
    public String getLogTag() {
        return w_2.e(format) + " > Bridge";
    }

    @NonNull
    @Override
    public ContextService getContextService() {
        return Logger2.contextService;
    }

    @NonNull
    @Override
    public View getView() {
        return Objects.requireNonNull(view);
    }

    @Nullable
    @Override
    public Activity getActivity(@NonNull CoreAd ad) {
        Activity activity = this.activity;
        // If neither this field nor the context service yields an Activity, onAdFailed reports
        // code 13 before null is returned.
        if (activity == null) activity = Logger2.contextService.getCurrentActivity();
        if (activity != null) return activity;
        onAdFailed(ad, new AdError2(13, null));
        return null;
    }

    @Override
    public void onAdLoaded(@NonNull CoreAd ad) {
        WeakReference<MediationAdListener> listenerRef = this.listenerRef;
        if (listenerRef != null) {
            MediationAdListener listener = listenerRef.get();
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        }
    }

    @Override
    public void onAdImpression(@NonNull CoreAd ad) {
        // Impression, click and dismiss post a GoogleCallbackRunnable that reads adCallback only
        // when it runs on the main thread.
        MainThreadExecutor.post(new GoogleCallbackRunnable(this, 0));
    }

    @Override
    public void onAdFailed(@NonNull CoreAd ad,
                           @NonNull AdError2 error) {
        // Built from the internal error's code and message. The weak listener still receives the
        // internal AdError2, not this Google error.
        AdError googleError = new AdError(error.code, error.getMessage(),
                "com.velvovik");
        WeakReference<MediationAdListener> listenerRef = this.listenerRef;
        if (listenerRef != null) {
            MediationAdListener listener = listenerRef.get();
            if (listener != null) {
                listener.onAdFailed(ad, error);
            }
        }
        // Only formats 1, 5 and 6 forward the failure to the Google callback
        boolean showMessage = format == 1 || format == 5 || format == 6;
        MediationAdCallback callback = adCallback;
        if (showMessage && callback != null) {
            // The Google error reaches the callback on the main thread through a DispatchRunnable.
            MainThreadExecutor.post(new DispatchRunnable(27, callback, googleError));
        }
    }

    @Override
    public void onAdDisplayed(@NonNull CoreAd ad) {
        MediationAdCallback callback = adCallback;
        if (callback != null) {
            // Unlike impression, click and dismiss, display captures the callback now, at posting
            // time.
            MainThreadExecutor.post(new DispatchRunnable(26, this, callback));
        }
    }

    @Override
    public void onAdClicked(@NonNull CoreAd ad) {
        MainThreadExecutor.post(new GoogleCallbackRunnable(this, 2));
    }

    @Override
    public void onAdDismissed(@NonNull CoreAd ad) {
        MainThreadExecutor.post(new GoogleCallbackRunnable(this, 1));
    }

    @Override
    public void onAdRewarded(@NonNull CoreAd ad) {
        // The reward is forwarded only for format 6, and only when the callback is a
        // MediationRewardedAdCallback. Every other format drops it.
        if (format == 6) {
            MediationAdCallback callback = adCallback;
            if (callback != null && callback instanceof MediationRewardedAdCallback) {
                MainThreadExecutor.post(new WebViewHolder(callback, 3));
            }
        }
    }

    @Override
    public void showAd(@NonNull Context context) {
        // Only ads implementing ScreenAdShowable can be shown. Any other kind fails with
        // NOT_SHOWABLE and never touches the activity field.
        ScreenAdShowable screenAd = coreAd instanceof ScreenAdShowable
                ? (ScreenAdShowable) coreAd : null;
        if (screenAd == null) {
            onAdFailed(coreAd, AdError2.NOT_SHOWABLE);
            return;
        }
        // A non-Activity context clears the Activity from an earlier show, so getActivity then
        // uses the current activity.
        activity = context instanceof Activity ? (Activity) context : null;
        try {
            // The listener is registered before showScreen, so events raised while showing reach
            // this bridge.
            screenAd.setListener(this);
            screenAd.showScreen(this);
        } catch (Throwable err) {
            if (j0_2.y(this, Log.ERROR)) {
                Logger2.log(Log.ERROR, this,
                        BuilderUtils.newBuilder(screenAd.getSourceName() + ": Show screen failed", ' ')
                                .append(Log.getStackTraceString(err)).toString());
            }
            // Whatever the logging check returns, the failure is reported with code 0 and the
            // exception's message.
            onAdFailed(coreAd, new AdError2(0, err.getMessage()));
        }
    }
}
