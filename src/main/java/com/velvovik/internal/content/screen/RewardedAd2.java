/*
 * Rewarded screen ad that decides when the user is rewarded and can retry a failed load as an
 * interstitial. onAdStarted sets rewardGranted, onAdClosed2 rewards before handing on to the
 * shared close handling, and rewardUser sends the reward event and listener callback. loadState
 * drives the retry: onLoadError moves it from 2 to 7 when extra fill is on, and loadAdFormat then
 * swaps the ad type.
 */
package com.velvovik.internal.content.screen;

import app.dispatch.BackgroundTask;

import android.content.Context;
import android.util.Log;

import com.applovin.impl.adview.w_2;
import com.velvovik.internal.content.CasAdContent;
import com.velvovik.internal.content.ParameterHolder;
import com.velvovik.internal.content.ViewAdContent;
import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.mediation.AdNetwork;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.core.AdExtras;
import com.velvovik.mediation.core.CoreAd;
import com.velvovik.sdk.base.MainThreadExecutor;
import com.velvovik.sdk.screen.RewardListener;
import com.moloco.sdk.internal.publisher.j0_2;

import errors.AdError2;

import settings.Settings;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardedAd2 extends ScreenAd {

    /**
     * Starts at 2, the only state in which onLoadError tries the extra-fill retry; loadAdFormat
     * replaces it on each call.
     */
    public int loadState = 2;
    /**
     * Stays null unless remote configuration supplies a value, in which case onLoadError uses
     * Settings.instance.extraFillDefault.
     */
    public Boolean extraFillEnabled;
    public final AtomicBoolean rewardGranted = new AtomicBoolean(false);
    public RewardListener rewardListener;

    public RewardedAd2(Context context, String placementId) {
        super(context, placementId, 6);
    }

    @Override
    public final void releaseAd(boolean sameUnitId) {
        super.releaseAd(sameUnitId);
        // Clearing the listener here is why onAdClosed2 must reward before calling super, whose
        // close handling calls releaseAd.
        rewardListener = null;
    }

    @Override
    public final void loadAdFormat(int adType) {
        // State 1 forces the rewarded type 6 and state 7 the interstitial type 5, overriding the
        // caller's adType; other states keep it.
        if (loadState == 1) {
            adType = 6;
        } else if (loadState == 7) {
            adType = 5;
        }
        // States 1 and 7 are replaced by whatever w_2.g returns for the chosen type.
        loadState = w_2.g(adType);
        super.loadAdFormat(adType);
    }

    @Override
    public final int getDelay() {
        // No cooldown, so isLoaded depends only on an unexpired ad and show never fails with code
        // 11.
        return 0;
    }

    @Override
    public final void selectLoader(MainAdAdapter adapter) {
        super.selectLoader(adapter);
        if (adapter.isInitialized()) {
            Boolean extraFill = adapter.getConfig$com_velvovik_sdk_android_release()
                    .getBoolean("rewarded_extra_fill");
            // A missing key leaves any earlier value of extraFillEnabled in place.
            if (extraFill != null) {
                extraFillEnabled = extraFill;
                Logger2.log(3, this,
                        "Extra fill interstitial ad enabled = " + extraFill
                                + " by remote configuration");
            }
        }
    }

    @Override
    public final void onAdStarted(CoreAd ad) {
        rewardGranted.set(true);
    }

    @Override
    public final void onAdClosed2(CoreAd ad) {
        CasAdContent adState = this.adState;
        // getAndSet clears the flag, so the next impression starts unrewarded whichever branch
        // runs below.
        boolean granted = rewardGranted.getAndSet(false);
        if (adState != null) {
            // Rewards when onAdStarted ran or loadState is 1; otherwise only the network parameter
            // always_reward_user equal to 1 leads to a reward.
            if (granted || loadState == 1) {
                rewardUser(adState, ad);
            } else {
                AdExtras extras = ad.getExtras();
                ViewAdContent adContent = (extras instanceof ViewAdContent)
                        ? (ViewAdContent) extras : null;
                AdNetwork network = adContent != null ? adContent.config : null;
                if (network != null) {
                    ParameterHolder parameters = network.getParameters();
                    if (parameters != null && parameters.getInt("always_reward_user", 0) == 1) {
                        if (j0_2.y(this, 3)) {
                            Logger2.log(3, this,
                                    ad.getSourceName() + ": Remote config allows rewarding the user");
                        }
                        rewardUser(adState, ad);
                    }
                }
            }
        }
        // Runs last so the reward callback reaches rewardListener before releaseAd clears it and
        // before the dismiss callback.
        super.onAdClosed2(ad);
    }

    public final void rewardUser(CasAdContent adState, CoreAd ad) {
        // Nothing is logged, sent or called back when checkAndSetFlag(4) returns true for this
        // adState.
        if (adState.checkAndSetFlag(4)) {
            return;
        }
        if (j0_2.y(this, 2)) {
            Logger2.log(2, this, ad.getSourceName() + ": User Earned Reward");
        }

        BackgroundTask event = adState.mainAdapter.events.findTask(5);
        if (event != null) {
            event.writeAdEvent(adState, null);
            MainThreadExecutor.dispatch(event);
        }

        // Listener exceptions are logged so the close sequence continues; AssertionError is
        // rethrown.
        try {
            RewardListener listener = rewardListener;
            if (listener != null) {
                listener.onReward(adState);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable e) {
            Logger2.log(6, this,
                    "On User earned reward " + Log.getStackTraceString(e));
        }
    }

    @Override
    public final void onLoadError(AdError2 error) {
        // Error code 9, or any state other than 2, goes straight to the normal failure report.
        if (loadState == 2 && error.code != 9) {
            boolean extraFill = extraFillEnabled != null ? extraFillEnabled
                    : Settings.instance.extraFillDefault;
            if (extraFill) {
                Logger2.log(4, this, "Try load Interstitial Ad for Rewarded");
                // State 7 makes loadAdFormat use type 5 for the retry, and returning before super
                // means the listener hears no failure yet.
                loadState = 7;
                loadMode = 3;
                loadAd(3, null);
                return;
            }
        }
        super.onLoadError(error);
    }

    @Override
    public final void notifyError(AdError2 errorCause) {
        if (loadState == 1) {
            // Report the failure with the interstitial format, then restore the rewarded one
            ScreenAdUnit scope = (ScreenAdUnit) request;
            scope.adType = 5;
            request.dispatchError(this, errorCause);
            scope.adType = 6;
        } else {
            request.dispatchError(this, errorCause);
        }
    }

}
