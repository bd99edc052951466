/*
 * Shared base for bridges that carry an ad loaded by the internal SDK into MAX adapter listener
 * callbacks. onAdLoaded stores the CoreAd in the volatile ad field and registers the bridge as its
 * listener. showAd later shows that ad on a given activity, and resolveActivity hands back that
 * activity, or else the context service's, when the ad asks for one. Load and display failures go
 * into the abstract onLoadFailed and onDisplayFailed, which subclasses route to their MAX
 * listener. destroyAd releases the ad and the activity.
 */
package com.velvovik.adapters.applovin.core;

import errors.AdError2;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.p1_2;

import builders.StringBuilders;

import com.applovin.impl.adview.w_2;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.velvovik.internal.services.ServiceLocator;
import com.velvovik.mediation.ContextService;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.CoreAd;
import com.velvovik.mediation.core.ScreenAdShowable;

import com.moloco.sdk.internal.publisher.j0_2;

public abstract class AppLovinBaseBridge implements MediationAdListener {

    public final int format;
    public final double price;
    public Activity activity;
    /**
     * Volatile, and each method reads it once into a local, so the null check and the call see the
     * same ad even if destroyAd clears the field in between.
     */
    public volatile CoreAd ad;

    public AppLovinBaseBridge (
        int format,
        double price
    ) {
        // A zero format is refused, because throw null raises a NullPointerException.
        if (format == 0)
            throw null;
        this.format = format;
        this.price = price;
    }

    public static Bundle creativeBundle(CoreAd coreAd) {
        Bundle bundle;
        // getClass() here and in the callbacks acts as a null check: a null argument throws
        // NullPointerException before any work is done.
        coreAd.getClass();
        String creativeId = coreAd.getCreativeId();
        // An ad without a creative id yields null instead of an empty bundle.
        if (creativeId != null) {
            bundle = p1_2.a("creative_id", creativeId);
        } else {
            bundle = null;
        }
        return bundle;
    }

    @Override
    public final void onAdExpired (CoreAd coreAd) {
        MaxAdapterError maxAdapterError = MaxAdapterError.AD_EXPIRED;
        maxAdapterError.getClass();
        // Expiry is reported to MAX as a load failure carrying AD_EXPIRED.
        this.onLoadFailed(maxAdapterError);
    }

    @Override
    public void onAdHidden (CoreAd coreAd) {
        coreAd.getClass();
    }

    @Override
    public final Activity resolveActivity(CoreAd coreAd) {
        coreAd.getClass();
        // An activity stored by showAd wins; otherwise the context service's current activity is
        // tried.
        Activity activity = this.activity;
        Activity activity2 = activity;
        if (activity == null) {
            activity2 = ServiceLocator.contextService.getActivityOrNull();
        }
        if (activity2 != null ) {
            return activity2;
        }
        // With no activity at all, the failure goes out as a display error with code 13 and the ad
        // receives null.
        this.reportDisplayError(coreAd, new AdError2(13, null));
        return null;
    }

    @Override
    public void onAdStart (CoreAd coreAd) {
        coreAd.getClass();
    }

    @Override
    public void reportDisplayError (CoreAd coreAd, AdError2 error) {
        coreAd.getClass();
        MaxAdapterError maxAdapterError = MaxAdapterError.AD_DISPLAY_FAILED;
        // Keeps MAX's AD_DISPLAY_FAILED code and message and attaches the internal error's code
        // and message as the second pair, so MAX receives both.
        onDisplayFailed(new MaxAdapterError(maxAdapterError.getCode(), maxAdapterError.getMessage(), error.code, error.getMessage()));
    }

    public void destroyAd () {
        CoreAd ad = this.ad;
        if (ad != null) {
            ad.destroy();
        }
        // The fields are cleared even when no ad was held, so the activity is not kept after
        // destruction.
        this.ad = null;
        this.activity = null;
    }

    public final void showAd (Activity activity) {
        CoreAd ad = this.ad;
        // Only a ScreenAdShowable can be shown; a null ad or any other type fails at once with
        // AD_DISPLAY_FAILED.
        ScreenAdShowable screenAdShowable = ad instanceof ScreenAdShowable ? (ScreenAdShowable) ad : null;
        if (screenAdShowable != null) {
            // The activity is stored before showing so resolveActivity can hand it back if the ad
            // asks for one during showScreen.
            this.activity = activity;
            try {
                // The listener is set before showScreen so that callbacks fired during the show
                // reach this bridge.
                screenAdShowable.setListener(this);
                screenAdShowable.showScreen(this);
            } catch (Throwable th) {
                // Any throwable from setListener or showScreen is logged with its stack trace when
                // j0_2.y allows it, and is then reported as a display failure.
                if (j0_2.y(this, 6)) {
                    ServiceLocator.log(6, this, StringBuilders.of(screenAdShowable.getSourceName() + ": Show screen failed", ' ').append(Log.getStackTraceString(th)).toString());
                }
                MaxAdapterError maxAdapterError = MaxAdapterError.AD_DISPLAY_FAILED;
                maxAdapterError.getClass();
                onDisplayFailed(maxAdapterError);
            }
        } else {
            MaxAdapterError maxAdapterError = MaxAdapterError.AD_DISPLAY_FAILED;
            maxAdapterError.getClass();
            onDisplayFailed(maxAdapterError);
        }
    }

    @Override
    public final ContextService getContextService() {
        return ServiceLocator.contextService;
    }

    @Override
    public final int getFormat () {
        return this.format;
    }

    @Override
    public final String getLogTag() {
        return w_2.e(this.format).concat(" > Bridge");
    }

    @Override
    public final String getPlacement() {
        return null;
    }

    public abstract void onDisplayFailed(MaxAdapterError maxAdapterError);

    public void onAdLoaded(AdRequest2 adRequest, CoreAd coreAd) {
        adRequest.getClass();
        coreAd.getClass();
        // The ad is stored before setListener, so any callback it triggers already finds this.ad
        // set.
        this.ad = coreAd;
        coreAd.setListener(this);
    }

    public abstract void onLoadFailed(MaxAdapterError maxAdapterError);

    @Override
    public void onVideoCompleted(CoreAd coreAd) {
        coreAd.getClass();
    }

}
