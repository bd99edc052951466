package com.velvovik.mediation.api;

import android.app.Activity;

import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.core.CoreAd;

import errors.AdError2;

/** Stand-in for the in-tree SDK's ad event listener (its file is missing; the SDK is not rebuilt): the events a loaded ad reports. */
public interface MediationAdListener {
    /** An expired ad; a listener that does not take it ignores it. */
    default void onAdExpired(CoreAd ad) {
    }

    /** The listener's placement, format and log tag, as a bridge of the SDK to another SDK reports them; none. */
    default String getPlacement() {
        return null;
    }

    default int getFormat() {
        return 0;
    }

    default String getLogTag() {
        return getClass().getSimpleName();
    }

    /** The ad loaded. */
    default void onAdLoaded(CoreAd ad) {
    }

    default void onAdClicked(CoreAd ad) {
    }

    default void onAdImpression(CoreAd ad) {
    }

    /** The same, under the names the Pangle ads call. */
    default void onAdShowed(CoreAd ad) {
        onAdShown(ad);
    }

    default void notifyShown(CoreAd ad) {
        onAdShown(ad);
    }

    default void notifyClicked(CoreAd ad) {
        onAdClicked(ad);
    }

    default void onAdShown(CoreAd ad) {
    }

    default void onAdStarted(CoreAd ad) {
    }

    default void onAdClosed(CoreAd ad) {
    }

    default void onAdFailed(CoreAd ad, AdError2 error) {
    }

    default void onAdFailedToShow(CoreAd ad, AdError2 error) {
        onAdFailed(ad, error);
    }

    default void onUserEarnedReward(CoreAd ad) {
    }

    /** The SDK's context service, whose activity a fullscreen ad shows over. */
    default com.velvovik.mediation.ContextService getContextService() {
        return Logger2.contextService;
    }

    /** The activity a fullscreen ad shows over: the SDK's current activity. */
    default Activity findActivity(CoreAd ad) {
        return Logger2.lifecycle.getCurrentActivity();
    }

    /** The same events under the names some network adapters call. */
    default Activity getActivity(CoreAd ad) {
        return findActivity(ad);
    }

    default void onAdRewarded(CoreAd ad) {
        onUserEarnedReward(ad);
    }

    default void onAdDismissed(CoreAd ad) {
        onAdClosed(ad);
    }

    default void onAdShowFailed(CoreAd ad, AdError2 error) {
        onAdFailedToShow(ad, error);
    }

    default void onAdDisplayed(CoreAd ad) {
        onAdShown(ad);
    }

    default void onAdHidden(CoreAd ad) {
        onAdClosed(ad);
    }

    /** The same events under the names the AppLovin bridges and the native ad dialog use. */
    default void onClicked(CoreAd ad) {
        onAdClicked(ad);
    }

    default void onDisplayed(CoreAd ad) {
        onAdDisplayed(ad);
    }

    default void onAdOpened(CoreAd ad) {
        onAdShown(ad);
    }

    default void onAdStart(CoreAd ad) {
        onAdStarted(ad);
    }

    default void onVideoCompleted(CoreAd ad) {
        onAdCompleted(ad);
    }

    default Activity resolveActivity(CoreAd ad) {
        return findActivity(ad);
    }

    default void reportDisplayError(CoreAd ad, AdError2 error) {
        onAdShowFailed(ad, error);
    }

    /** The ad's revenue was paid: it counts as its impression. */
    default void onAdRevenuePaid(CoreAd ad) {
        onAdImpression(ad);
    }

    /** A banner grew over the screen, or went back; a listener that does not take it ignores it. */
    default void onAdExpanded(CoreAd ad) {
    }

    default void onAdCollapsed(CoreAd ad) {
    }

    /** The ad was destroyed after it closed; a listener that does not take it ignores it. */
    default void onAdDestroyed(CoreAd ad) {
    }

    /** A rewarded video played to its end. */
    default void onAdCompleted(CoreAd ad) {
        onUserEarnedReward(ad);
    }
}
