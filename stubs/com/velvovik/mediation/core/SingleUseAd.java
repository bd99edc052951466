package com.velvovik.mediation.core;

/** Stand-in for the in-tree SDK's single-use ad (its file is missing; the SDK is not rebuilt): an ad that is used once, then finished. */
public abstract class SingleUseAd extends MediationAd {
}
