/*
 * Reuses the interstitial's load and callback handling and changes only the show call, which goes
 * through YsoNetwork's rewarded display; rewards come from the inherited onClose when the close
 * reports completion.
 */
package com.velvovik.adapters.ysonetwork;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdLoadListener;
import com.ysocorp.ysonetwork.YsoNetwork;

public final class YsoNetworkRewarded extends YsoNetworkInterstitial {

    public YsoNetworkRewarded(AdLoadListener adRequest) {
        super(adRequest);
    }

    @Override
    public final void showScreen(@NonNull MediationAdListener listener) {
        Activity activity = listener.getActivity(this);
        if (activity == null) return;
        YsoNetwork.rewardedShow(auctionId, this, activity);
    }
}
