/*
 * Bridges a native-format ad to MAX's native listener. Clicks, impressions and load failures go to
 * MAX, while show failures go to a weakly held mediation listener instead. A successful load runs
 * the base bridge handling and then posts a task carrying the native ad and the application to the
 * main thread. destroyAd drops both listeners, after which click, display and failure callbacks
 * reach no one.
 */
package com.velvovik.adapters.applovin.core;

import app.dispatch2.TaskRunner;

import android.app.Application;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.CoreNativeAd;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.CoreAd;
import com.velvovik.sdk.base.MainThreadExecutor;
import errors.AdError2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class NativeBridgeAdapter extends AppLovinBaseBridge {

    public MaxNativeAdAdapterListener nativeListener;
    /**
     * Held weakly. Once the listener is collected, show failures are dropped without notice.
     */
    public WeakReference listenerRef;

    @Override
    public final void reportDisplayError(final CoreAd ad, final AdError2 error) {
        ad.getClass();
        Reference ref = this.listenerRef;
        if (ref != null) {
            MediationAdListener listener = (MediationAdListener) ref.get();
            if (listener != null) listener.onAdShowFailed(ad, error);
        }
    }

    @Override
    public final void destroyAd() {
        super.destroyAd();
        nativeListener = null;
        listenerRef = null;
    }

    @Override
    public final void onDisplayFailed(MaxAdapterError error) {
        // Display errors are not forwarded to MAX.
    }

    @Override
    public final void onAdClicked(CoreAd ad) {
        ad.getClass();

        MaxNativeAdAdapterListener adapterListener = nativeListener;
        if (adapterListener != null) {
            adapterListener.onNativeAdClicked();
        }
    }

    @Override
    public final void onAdDisplayed(final CoreAd ad) {
        ad.getClass();

        MaxNativeAdAdapterListener adapterListener = nativeListener;
        if (adapterListener != null) {
            // MAX receives the impression together with the bundle built from this ad.
            adapterListener.onNativeAdDisplayed(creativeBundle(ad));
        }
    }

    @Override
    public final void onLoadFailed(MaxAdapterError error) {
        MaxNativeAdAdapterListener adapterListener = nativeListener;
        if (adapterListener != null) {
            adapterListener.onNativeAdLoadFailed(error);
        }
    }

    @Override
    public final void onAdLoaded(AdRequest2 origin, CoreAd content) {
        origin.getClass();
        content.getClass();
        // The content must be a CoreNativeAd. Any other type fails with ClassCastException before
        // the base bridge sees it.
        CoreNativeAd nativeAd = (CoreNativeAd) content;
        Application application = Logger2.contextService.getApplication();

        // The base handling runs first, and only then is the main-thread task queued.
        super.onAdLoaded(origin, content);

        TaskRunner task = new TaskRunner(28, this, nativeAd, application);
        MainThreadExecutor.main.post(10, task);
    }

    public NativeBridgeAdapter(int format, double floor) {
        super(format, floor);
    }

}
