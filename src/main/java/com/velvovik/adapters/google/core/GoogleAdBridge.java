/*
 * Serves as the result callback for one mediation load started from Google's custom-event flow,
 * completing the stored MediationAdLoadCallback. The fields that AdapterHelper also reads are
 * guarded by lock, and a path that completes the callback first nulls loadCallback under the lock,
 * then calls it outside the lock. A non-bid ad at or above the floor is wrapped in a
 * GoogleMediationBridge and handed on through a task posted to the main thread. A bid becomes a
 * copied loader with this bridge as its callback, so its content result comes back into onAdLoaded
 * or onLoadFailed. If floorPrice is still null when a result arrives, the load fails with the
 * internal error.
 */
package com.velvovik.adapters.google.core;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.runner.TaskRunnable;

import com.applovin.impl.adview.w_2;
import com.velvovik.adapters.google.wrapper.GoogleMediationBridge;
import com.velvovik.internal.bidding.BidAdapterBase;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.api.MediationAdApi;
import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.BidAd;
import com.velvovik.mediation.core.ContentEvent;
import com.velvovik.mediation.core.CoreAd;
import com.velvovik.sdk.base.MainThreadExecutor;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

import errors.AdError2;
import ads.AdSize2;

import java.io.Serializable;
import java.util.concurrent.locks.ReentrantLock;

public final class GoogleAdBridge implements MediationAdApi, Serializable {

    public final ReentrantLock lock;
    public BaseAdLoader adContent;

    public final int bridgeId;
    public GoogleMediationBridge wrapper;
    public CoreAd loadedAd;
    public Double floorPrice;
    public MediationAdLoadCallback loadCallback;
    public AdError loadError;

    public final int adFormat;
    public final AdSize2 adSize;

    public GoogleAdBridge(int bridgeId, int adFormat, AdSize2 adSize) {
        // A zero format is rejected: throw null raises a NullPointerException.
        if (adFormat == 0) throw null;
        this.bridgeId = bridgeId;
        this.adFormat = adFormat;
        this.adSize = adSize;

        lock = new ReentrantLock();
    }

    @Override
    public final String getLogTag() {
        return w_2.e(adFormat).concat(" > Bridge");
    }

    /**
     * Content events are ignored; only load results matter here.
     */
    @Override
    public final void onContentEvent(@NonNull BaseAdLoader adContent, @Nullable ContentEvent content) {
    }

    @Override
    public final void onLoadFailed(@NonNull AdRequest2 mediationRequest, @NonNull AdError2 adError) {
        // Converts the mediation error into a Google AdError that keeps the same code and message.
        AdError error = new AdError(
                adError.code,
                adError.getMessage(),
                "com.velvovik");

        // Takes the lock, so the failure and a concurrent onAdLoaded see the guarded fields in
        // order, and the callback is handed to only one of them.
        lock.lock();
        loadError = error;
        adContent = null;
        MediationAdLoadCallback callback = loadCallback;
        loadCallback = null;
        lock.unlock();
        if (callback != null) {
            callback.onFailure(error);
        }
    }

    @Override
    public final void onAdLoaded(@NonNull AdRequest2 mediationRequest, @NonNull CoreAd loadedAd) {
        // The ad is stored before the callback check, so an ad that cannot be delivered stays in
        // the bridge for AdapterHelper to notify of its loss or to destroy.
        lock.lock();
        this.loadedAd = loadedAd;
        MediationAdLoadCallback callback = loadCallback;
        if (callback == null) {
            lock.unlock();
            if (Logger2.isDebug()) {
                Logger2.log(5, this, "(D) Ad loaded but load callback is null");
            }
            return;
        }

        Double currentPrice = floorPrice;
        if (currentPrice == null) {
            loadCallback = null;
            lock.unlock();
            callback.onFailure(AdapterHelper.internalError);
            return;
        }
        // Floors at or below 0.011 skip the check. With a floor of 1.00, an ad at 0.994 is
        // rejected and one at 0.996 passes.
        if (currentPrice > 0.011 && loadedAd.getCostPerMille() < currentPrice - 0.005) {
            loadCallback = null;
            lock.unlock();
            if (Logger2.isDebug()) {
                Logger2.log(2, this,
                        "(D) Skip load ad bellow floor: " + currentPrice);
            }
            callback.onFailure(AdapterHelper.internalError);
            return;
        }
        // For a bid, a loader is copied from the bid's adapter content or from the request, then
        // set up with the bid's source, unit, price and markup. adContent is recorded before the
        // lock is released.
        if (loadedAd instanceof BidAd) {
            BidAd bid = (BidAd) loadedAd;
            BaseAdLoader loader;
            this.loadedAd = null;

            if (Logger2.isDebug()) {
                Logger2.log(3, this, "(D) Select loaded bid and try load ad content");
            }
            if (bid instanceof BidAdapterBase) {
                loader = ((BidAdapterBase) bid).adContent.copy();
            } else {
                loader = ((BaseAdLoader) mediationRequest).copy();
            }

            loader.selectAdapter(bid.getSourceId());
            String bidId = bid.getUnitId();
            loader.unitId = bidId;
            loader.costPerMille = bid.getCostPerMille();
            loader.adMarkup = bid.getBidResponse();
            loader.setCallback(this);
            adContent = loader;

            lock.unlock();
            try {
                bid.loadContent(loader, 0.001, 0);
            } catch (Throwable e) {
                Logger2.log(5, this, "Load ad content failed " + Log.getStackTraceString(e));
                lock.lock();
                adContent = null;
                callback = loadCallback;
                loadCallback = null;
                lock.unlock();
                if (callback != null) {
                    callback.onFailure(AdapterHelper.internalError);
                }
            }
            return;
        }

        // The wrapper becomes the ad's listener and is kept for AdapterHelper. All pending state
        // is cleared before the callback is completed on the main thread.
        GoogleMediationBridge wrapper = new GoogleMediationBridge(adFormat, loadedAd);
        loadedAd.setListener(wrapper);
        this.wrapper = wrapper;
        loadCallback = null;
        this.loadedAd = null;
        adContent = null;
        lock.unlock();
        MainThreadExecutor.post(new TaskRunnable(this, mediationRequest, wrapper, callback, 18));
    }

}
