package com.velvovik.mediation.core;

/** Stand-in for the in-tree SDK's full-screen ad (its file is missing; the SDK is not rebuilt): a loaded ad that shows on its own screen. */
public interface ScreenAdShowable extends CoreAd {
    /** Shows the fullscreen ad; its events go to the listener. */
    void showScreen(com.velvovik.mediation.api.MediationAdListener listener);
}
