/*
 * Tracks one waterfall entry's ad through loading, holding, handing out and releasing, and limits
 * how soon the entry may be asked again after a failure. Load results arrive through onAdLoaded
 * and onLoadFailed. Both go through applyResponse, which sets the state and stores a restriction
 * end time in the loader's startTime, and then notify the UnitCollection that responseHandler
 * weakly references. checkSkipped and isReady read that state and time, consumeAd hands the ad
 * out, and release destroys it. States of 10 and above mean pending, 11 marks a single-use ad
 * still in use, and 2 is the resting state.
 */
package com.velvovik.internal.mediation;

import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvovik.internal.content.AdContentBase;
import com.velvovik.internal.content.InitException;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.services.AddonBuildException;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.api.MediationAdApi;
import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.BidAd;
import com.velvovik.mediation.core.ContentEvent;
import com.velvovik.mediation.core.CoreAd;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.SingleUseAd;
import com.velvovik.sdk.base.MainThreadExecutor;
import com.moloco.sdk.internal.publisher.j0_2;

import errors.AdError2;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.callbacks.MultiCallbackHandler;
import q8.StringFormat;

public class MediationAdUnit implements MediationAdApi {

    @NonNull
    public final WaterfallItem owner;
    @NonNull
    public final BaseAdLoader adContent;

    /**
     * The loaded ad, or null. release clears it, and so does consumeAd, except for single-use ads.
     */
    public CoreAd currentAd;

    /**
     * Starts at 1. release and applyResponse set 2, values of 10 or more count as pending, 11
     * means a handed-out single-use ad, and applyResponse leaves 16 as is.
     */
    public int state = 1;

    public AdError2 response;
    /**
     * Current failure penalty in seconds; -1 means it has not yet been read from the
     * floor_penalty_sec parameter.
     */
    public int penaltySec = -1;
    /**
     * Its target holds a WeakReference to the owning UnitCollection, used for the log tag and for
     * reporting load results.
     */
    public final MultiCallbackHandler responseHandler = new MultiCallbackHandler(null, 10);

    public MediationAdUnit(@NonNull WaterfallItem owner, @NonNull BaseAdLoader adContent) {
        this.owner = owner;
        this.adContent = adContent;
    }

    /** Whether the unit must not be asked now ([checkSkipped]), under the name the bidding group calls. */
    public final boolean isBidFinished() {
        return checkSkipped();
    }

    /** The unit's loader, under the name the bidding group reads. */
    public final BaseAdLoader getAdLoader() {
        return adContent;
    }

    public boolean isReady() {
        if (isPending()) return false;
        CoreAd ad = currentAd;
        return ad != null && !ad.isExpired();
    }

    public final void destroy() {
        release();
    }

    public final boolean checkSkipped() {
        // While a single-use ad is out, the unit stays skipped until that ad reports finished. A
        // finished or non-single-use ad is released instead, which also returns the state to 2.
        if (state == 11) {
            CoreAd ad = currentAd;
            MediationAd singleUse = ad instanceof SingleUseAd ? (SingleUseAd) ad : null;
            if (singleUse == null || singleUse.finished) {
                release();
                return false;
            }
            if (j0_2.y(this, 2)) {
                Logger2.log(2, this, singleUse.getSourceName() + ": Skipped as Single Ad in use");
            }
            return true;
        }
        if (isPending()) return true;
        // startTime holds the epoch millisecond until which applyResponse restricts the unit; 0
        // means no restriction.
        long startTime = adContent.startTime;
        if (startTime != 0) {
            long remaining = startTime - System.currentTimeMillis();
            if (remaining > 0) {
                Logger2.log(2, this, StringFormat.wrap(remaining, "Skipped with penalty ", " ms"));
                return true;
            }
        }
        return false;
    }

    public final double getCostPerMille() {
        return adContent.costPerMille;
    }

    @Override
    @NonNull
    public final String getLogTag() {
        // Yields, for example, "Group > Name", or "Unlinked > Name" when no collection is linked
        // or the reference has been cleared.
        Reference ref = (WeakReference) responseHandler.target;
        UnitCollection ownerGroup = (UnitCollection) (ref != null ? ref.get() : null);
        String group = ownerGroup != null ? ownerGroup.getLogTag() : null;
        if (group == null) group = "Unlinked";
        return group + " > " + owner.getName();
    }

    public final int getSourceId() {
        CoreAd ad = currentAd;
        if (ad != null) return ad.getSourceId();
        return owner.network.id;
    }

    @NonNull
    public final String getSourceName() {
        CoreAd ad = currentAd;
        if (ad != null) {
            String sourceName = ad.getSourceName();
            if (sourceName != null) return sourceName;
        }
        AdNetwork network = owner.network;
        String displayName = network.displayName;
        return displayName == null ? network.name : displayName;
    }

    public void release() {
        CoreAd ad = currentAd;
        if (ad != null) {
            String type = ad instanceof BidAd ? "Bid" : "Ad";
            if (j0_2.y(this, 2)) {
                Logger2.log(2, this, ad.getSourceName() + ": Destroy " + type);
            }
            // The field is cleared before destroy, and any failure other than AssertionError is
            // only logged, so state, response and timeout are reset even when destroy throws.
            currentAd = null;
            try {
                ad.destroy();
            } catch (AssertionError e) {
                throw e;
            } catch (Throwable e) {
                Logger2.log(6, this, "On Destroy ad " + Log.getStackTraceString(e));
            }
        }
        state = 2;
        response = null;
        adContent.cancelTimeout();
    }

    @Override
    public final void onContentEvent(@NonNull BaseAdLoader content, @NonNull ContentEvent type) {
        if (type instanceof SingleUseAd) ((SingleUseAd) type).finished = false;
        if (state == 10) {
            // In state 10 the loader's timeout restarts with floor_timeout seconds (default 10),
            // so the default becomes a 10000 ms delay before the loader is posted to the main
            // thread.
            int floorTimeoutMs = owner.network.getParameters().getInt(
                    "floor_timeout", 10) * 1000;
            AdContentBase base = adContent;
            base.cancelTimeout();
            MainThreadExecutor.INSTANCE.postDelayed(floorTimeoutMs, base);
        }
    }

    @CallSuper
    @Nullable
    public CoreAd consumeAd() {
        CoreAd ad = currentAd;
        if (ad != null && j0_2.y(this, 2)) {
            Logger2.log(2, this, ad.getSourceName() + ": Prepare Ad to present");
        }
        // A single-use ad stays held with state 11, so the unit is skipped until the ad finishes;
        // any other ad is handed over and forgotten.
        if (ad instanceof SingleUseAd) {
            state = 11;
        } else {
            currentAd = null;
            state = 2;
        }
        response = null;
        adContent.adMarkup = null;
        return ad;
    }

    public int getFloorPenaltySec() {
        return owner.network.getParameters().getInt("floor_penalty_sec", 30);
    }

    @Override
    public final void onLoadFailed(@NonNull AdRequest2 request, @NonNull AdError2 result) {
        // Code 8 keeps the current ad; every other failure releases it first.
        if (result.code != 8) release();
        applyResponse(result, false);

        Reference ref = (WeakReference) responseHandler.target;
        UnitCollection collection = (UnitCollection) (ref != null ? ref.get() : null);
        if (collection == null) {
            Logger2.log(5, this, "Response Handler not set");
            return;
        }
        collection.updateUnit(this, false);
    }

    public final boolean isPending() {
        return state >= 10;
    }

    public final void applyResponse(@Nullable AdError2 result, boolean ignoreError) {
        response = result;
        // applyResponse leaves state 16 as is; any other state returns to 2.
        if (state != 16) state = 2;
        long restrictedTime = 0L;
        BaseAdLoader content = adContent;
        // A success clears both the restriction time and the penalty.
        if (result == null) {
            content.startTime = 0L;
            penaltySec = -1;
            return;
        }
        switch (result.code) {
            // Code 1 leaves restrictedTime at 0, so the unit is not restricted.
            case 1: {
                break;
            }
            case 2:
            case 6: {
                restrictedTime = System.currentTimeMillis() + 600_000L;
                break;
            }
            // Ten minutes when Logger2's settings report enabled, otherwise ten seconds.
            case 8: {
                int retrySec = Logger2.logSettings.isEnabled() ? 600 : 10;
                restrictedTime = System.currentTimeMillis() + retrySec * 1000L;
                break;
            }
            case 9: {
                restrictedTime = System.currentTimeMillis() + 10_000L;
                break;
            }
            case 10: {
                // Code 10 also posts an AddonBuildException carrying the ad type, placement, owner
                // and error before applying a ten-minute restriction.
                MainThreadExecutor.post(new AddonBuildException(4, content.adType, content.placementId, owner, result));
                restrictedTime = System.currentTimeMillis() + 600_000L;
                break;
            }
            default: {
                // Errors flagged by the caller or raised as InitException get a flat ten minutes
                // instead of the growing penalty.
                if (ignoreError || result instanceof InitException) {
                    restrictedTime = System.currentTimeMillis() + 600_000L;
                    break;
                }
                if (penaltySec == -1) penaltySec = getFloorPenaltySec();
                // A floor_penalty_sec of 0 turns the penalty off and leaves no restriction.
                if (penaltySec == 0) break;
                // Each failure raises the penalty by a third, up to 500 seconds
                penaltySec = Math.min(penaltySec + penaltySec / 3, 500);
                // With the default of 30 seconds, the first failure restricts for 40 s, the next
                // for 53 s, then 70 s, and so on until the 500 s cap.
                restrictedTime = System.currentTimeMillis() + penaltySec * 1000L;
                break;
            }
        }
        content.startTime = restrictedTime;
    }

    public final void setCostPerMille(double cpm) {
        adContent.costPerMille = cpm;
    }

    public final void setSourceId(int sourceId) {
        CoreAd ad = currentAd;
        if (ad != null) ad.setSourceId(sourceId);
    }

    @Override
    public void onAdLoaded(@NonNull AdRequest2 request, @NonNull CoreAd ad) {
        applyResponse(null, false);

        currentAd = ad != this ? ad : null;
        penaltySec = -1;
        Reference ref = (WeakReference) responseHandler.target;
        UnitCollection collection = (UnitCollection) (ref != null ? ref.get() : null);
        if (collection == null) {
            Logger2.log(5, this, "Response Handler not set");
            return;
        }
        collection.updateUnit(this, true);
    }
}
