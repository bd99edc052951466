/*
 * Bridges app-open, ad-view and interstitial ads to MAX, choosing the listener interface by
 * adFormat. In most callbacks 0 selects MaxAppOpenAdapterListener, 1 selects
 * MaxAdViewAdapterListener and any other value selects MaxInterstitialAdapterListener. onAdHidden
 * and destroyAd are the exceptions: they treat only 2 as interstitial. Callbacks that notify cast
 * the listener field to the chosen interface, and a null listener silently drops the MAX
 * notification. Loads store the ad through the base class before notifying; the ad-view case
 * instead posts its notification to the main thread.
 */
package com.velvovik.adapters.applovin.core;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxAppOpenAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.CoreAd;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.sdk.base.MainThreadExecutor;

import app.runner.TaskRunnable;

public final class AppLovinFullscreenBridge extends AppLovinBaseBridge {

    public final int adFormat;
    /**
     * Must implement the interface that adFormat selects, since the callbacks cast it without
     * checking and a mismatch throws ClassCastException.
     */
    public MaxAdapterListener listener;
    public AppLovinFullscreenBridge (
        double price,
        int format,
        int adFormat
    ) {
        super(format, price);
        this.adFormat = adFormat;
    }

    @Override
    public void onAdHidden (CoreAd coreAd) {
        // Only app-open (0) and interstitial (2) forward a hidden event; ad-view and other values
        // fall through to the base method, which only null-checks.
        switch (this.adFormat) {
            case 0:
                coreAd.getClass();
                MaxAppOpenAdapterListener maxAppOpenAdapterListener = (MaxAppOpenAdapterListener) this.listener;
                if (maxAppOpenAdapterListener != null) {
                    maxAppOpenAdapterListener.onAppOpenAdHidden();
                }
                break;
            default:
                super.onAdHidden(coreAd);
                break;
            case 2:
                coreAd.getClass();
                MaxInterstitialAdapterListener maxInterstitialAdapterListener = (MaxInterstitialAdapterListener) this.listener;
                if (maxInterstitialAdapterListener != null) {
                    maxInterstitialAdapterListener.onInterstitialAdHidden();
                }
                break;
        }
    }

    @Override
    public void destroyAd () {
        // The listener is dropped only for 0 and 2; other formats keep it after the base class
        // releases the ad and the activity.
        switch (this.adFormat) {
            case 0:
                super.destroyAd();
                this.listener = null;
                break;
            default:
                super.destroyAd();
                break;
            case 2:
                super.destroyAd();
                this.listener = null;
                break;
        }
    }

    @Override
    public void onAdStart (CoreAd coreAd) {
        // Both branches end up only null-checking the ad, because the base onAdStart does nothing
        // more.
        switch (this.adFormat) {
            case 2:
                coreAd.getClass();
                break;
            default:
                super.onAdStart(coreAd);
                break;
        }
    }

    @Override
    public final void onLoadFailed (MaxAdapterError maxAdapterError) {
        // Unlike onAdHidden, every value other than 0 and 1 reaches the interstitial listener
        // here.
        switch (this.adFormat) {
            case 0:
                MaxAppOpenAdapterListener maxAppOpenAdapterListener = (MaxAppOpenAdapterListener) this.listener;
                if (maxAppOpenAdapterListener != null) {
                    maxAppOpenAdapterListener.onAppOpenAdLoadFailed(maxAdapterError);
                }
                break;
            case 1:
                MaxAdViewAdapterListener maxAdViewAdapterListener = (MaxAdViewAdapterListener) this.listener;
                if (maxAdViewAdapterListener != null) {
                    maxAdViewAdapterListener.onAdViewAdLoadFailed(maxAdapterError);
                }
                break;
            default:
                MaxInterstitialAdapterListener maxInterstitialAdapterListener = (MaxInterstitialAdapterListener) this.listener;
                if (maxInterstitialAdapterListener != null) {
                    maxInterstitialAdapterListener.onInterstitialAdLoadFailed(maxAdapterError);
                    break;
                }
                break;
        }
    }

    @Override
    public final void onDisplayFailed (MaxAdapterError maxAdapterError) {
        switch (this.adFormat) {
            case 0:
                MaxAppOpenAdapterListener maxAppOpenAdapterListener = (MaxAppOpenAdapterListener) this.listener;
                if (maxAppOpenAdapterListener != null) {
                    // Display failures pass null as the bundle argument.
                    maxAppOpenAdapterListener.onAppOpenAdDisplayFailed(maxAdapterError, null);
                }
                break;
            case 1:
                MaxAdViewAdapterListener maxAdViewAdapterListener = (MaxAdViewAdapterListener) this.listener;
                if (maxAdViewAdapterListener != null) {
                    maxAdViewAdapterListener.onAdViewAdDisplayFailed(maxAdapterError, null);
                }
                break;
            default:
                MaxInterstitialAdapterListener maxInterstitialAdapterListener = (MaxInterstitialAdapterListener) this.listener;
                if (maxInterstitialAdapterListener != null) {
                    maxInterstitialAdapterListener.onInterstitialAdDisplayFailed(maxAdapterError, null);
                    break;
                }
                break;
        }
    }

    @Override
    public final void onClicked (CoreAd coreAd) {
        switch (this.adFormat) {
            case 0:
                coreAd.getClass();
                MaxAppOpenAdapterListener maxAppOpenAdapterListener = (MaxAppOpenAdapterListener) this.listener;
                if (maxAppOpenAdapterListener != null) {
                    maxAppOpenAdapterListener.onAppOpenAdClicked();
                }
                break;
            case 1:
                coreAd.getClass();
                MaxAdViewAdapterListener maxAdViewAdapterListener = (MaxAdViewAdapterListener) this.listener;
                if (maxAdViewAdapterListener != null) {
                    maxAdViewAdapterListener.onAdViewAdClicked();
                }
                break;
            default:
                coreAd.getClass();
                MaxInterstitialAdapterListener maxInterstitialAdapterListener = (MaxInterstitialAdapterListener) this.listener;
                if (maxInterstitialAdapterListener != null) {
                    maxInterstitialAdapterListener.onInterstitialAdClicked();
                }
                break;
        }
    }

    @Override
    public final void onDisplayed (CoreAd coreAd) {
        switch (this.adFormat) {
            case 0:
                coreAd.getClass();
                MaxAppOpenAdapterListener maxAppOpenAdapterListener = (MaxAppOpenAdapterListener) this.listener;
                if (maxAppOpenAdapterListener != null) {
                    // App-open and interstitial displays carry the creative-id bundle, which may
                    // be null; ad views are notified without one.
                    maxAppOpenAdapterListener.onAppOpenAdDisplayed(creativeBundle(coreAd));
                }
                break;
            case 1:
                coreAd.getClass();
                MaxAdViewAdapterListener maxAdViewAdapterListener = (MaxAdViewAdapterListener) this.listener;
                if (maxAdViewAdapterListener != null) {
                    maxAdViewAdapterListener.onAdViewAdDisplayed();
                }
                break;
            default:
                coreAd.getClass();
                MaxInterstitialAdapterListener maxInterstitialAdapterListener = (MaxInterstitialAdapterListener) this.listener;
                if (maxInterstitialAdapterListener != null) {
                    maxInterstitialAdapterListener.onInterstitialAdDisplayed(creativeBundle(coreAd));
                }
                break;
        }
    }

    @Override
    public final void onAdLoaded (AdRequest2 adRequest, CoreAd coreAd) {
        switch (this.adFormat) {
            case 0:
                adRequest.getClass();
                coreAd.getClass();
                super.onAdLoaded(adRequest, coreAd);
                MaxAppOpenAdapterListener maxAppOpenAdapterListener = (MaxAppOpenAdapterListener) this.listener;
                if (maxAppOpenAdapterListener != null) {
                    maxAppOpenAdapterListener.onAppOpenAdLoaded(creativeBundle(coreAd));
                }
                break;
            case 1:
                adRequest.getClass();
                coreAd.getClass();
                MaxAdViewAdapterListener maxAdViewAdapterListener = (MaxAdViewAdapterListener) this.listener;
                // For ad views the ad is stored only when a listener exists; without one, the
                // loaded ad is neither kept nor reported.
                if (maxAdViewAdapterListener != null) {
                    MediationAd mediationAd = (MediationAd) adRequest;
                    super.onAdLoaded(adRequest, coreAd);
                    // The listener is notified by a TaskRunnable posted to the main thread, given
                    // the ad, the request as a MediationAd and this bridge. The request must
                    // therefore also be a MediationAd, or the cast above throws.
                    MainThreadExecutor.post(new TaskRunnable(coreAd, mediationAd, this, maxAdViewAdapterListener, 15));
                    break;
                }
                break;
            default:
                adRequest.getClass();
                coreAd.getClass();
                // The ad is stored first, so a show triggered from the loaded callback finds
                // this.ad set.
                super.onAdLoaded(adRequest, coreAd);
                MaxInterstitialAdapterListener maxInterstitialAdapterListener = (MaxInterstitialAdapterListener) this.listener;
                if (maxInterstitialAdapterListener != null) {
                    maxInterstitialAdapterListener.onInterstitialAdLoaded(creativeBundle(coreAd));
                    break;
                }
                break;
        }
    }
}
