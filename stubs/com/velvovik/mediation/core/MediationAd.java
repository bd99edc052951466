package com.velvovik.mediation.core;

/**
 * Stand-in for the in-tree SDK's ad base that each network's ad extends (its file is missing; the SDK is not
 * rebuilt): a loaded ad, and whether its single use is finished.
 */
public abstract class MediationAd implements CoreAd, ContentEvent {
    public boolean finished;
    /** The view the ad shows in, until its impression is counted (ImpressionTracker). */
    public android.view.View view;

    /** The ad's view was seen on screen (ImpressionTracker): a network's ad reports its impression here. */
    public void onViewImpression(android.view.View view) {
    }
}
