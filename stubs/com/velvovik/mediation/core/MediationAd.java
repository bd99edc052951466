package com.velvovik.mediation.core;

/**
 * Stand-in for the in-tree SDK's ad base that each network's ad extends (its file is missing; the SDK is not
 * rebuilt): a loaded ad, and whether its single use is finished.
 */
public abstract class MediationAd implements CoreAd, ContentEvent {
    public boolean finished;
}
