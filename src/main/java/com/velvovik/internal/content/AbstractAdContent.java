package com.velvovik.internal.content;

import android.content.Context;

import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.CoreAd;

import errors.AdError2;

/**
 * Base of the in-tree SDK's ad contents, screen ads and banners (its file is missing; written from its subclasses
 * and callers as a plain stand-in, since the ad networks are not rebuilt): the request, the loaded ad and its
 * impression record, and the load and release steps. With no network adapter to load from, a load fails with
 * "No fill".
 */
public abstract class AbstractAdContent implements MediationAdListener {
    public final Context context;
    public final BaseAdLoader request;
    public CoreAd loadedAd;
    public CasAdContent adState;
    public MainAdAdapter mainAdapter;
    public boolean autoloadEnabled;
    public boolean needsInit;
    public boolean loaded;
    /** A load is in progress (from loadAd to its success or failure). */
    public boolean loading;
    public int loadMode;
    public int retryCount;

    public AbstractAdContent(Context context, BaseAdLoader request) {
        this.context = context;
        this.request = request;
    }

    /** The impression record of a shown ad changed. */
    public abstract void setState(CasAdContent newState);

    /** A loaded ad is ready for this content. */
    public abstract void onAdStateLoaded(CoreAd coreAd);

    public void loadAd(int loadMode, Context recycleContext) {
        this.loadMode = loadMode;
        loading = true;
        loadAdFormat(request.adType);
    }

    public void loadAdFormat(int adType) {
        Logger2.log(3, this, "Load ad format " + adType);
        onLoadError(AdError2.NO_FILL);
    }

    public void selectLoader(MainAdAdapter adapter) {
        mainAdapter = adapter;
    }

    public void onAdLoadSuccess(AdRequest2 request, CoreAd coreAd) {
        loadedAd = coreAd;
        loaded = true;
        loading = false;
        onAdStateLoaded(coreAd);
    }

    public void onAdLoadFailed(CoreAd coreAd, AdError2 error) {
        Logger2.log(5, this, "Failed: " + error);
    }

    public void onLoadError(AdError2 error) {
        loading = false;
        Logger2.log(5, this, "Load failed: " + error);
    }

    public void notifyError(AdError2 error) {
        onLoadError(error);
    }

    public void releaseAd(boolean sameUnitId) {
        CoreAd ad = loadedAd;
        loadedAd = null;
        adState = null;
        loaded = false;
        if (ad != null && !sameUnitId) {
            destroyAd(ad);
        }
    }

    public void destroyAd(CoreAd ad) {
        ad.destroy();
    }

    @Override
    public void onAdExpired(CoreAd ad) {
        if (ad == loadedAd) {
            releaseAd(false);
        }
    }

    public void onAdReady(CoreAd ad) {
    }

    public void onAdStarted(CoreAd ad) {
    }

    public void onAdClosed(CoreAd ad) {
    }

    public void onAdDestroyed(CoreAd ad) {
    }

    public void cancelTimeout() {
    }

    /** The time before this content may show, in milliseconds. */
    public int getDelay() {
        return 0;
    }

    public String getLogTag() {
        return "CAS." + getClass().getSimpleName();
    }
}
