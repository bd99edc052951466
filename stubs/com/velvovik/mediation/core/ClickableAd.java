package com.velvovik.mediation.core;

/** Stand-in for a type of the in-tree mediation SDK (its file is missing; the SDK is not rebuilt): a marker its loaders test for. */
public interface ClickableAd {
    /** Loads the ad (a banner) for the SDK's request, on the main thread. */
    default void loadAd(AdRequest2 request) {
        load2(request);
    }

    /** The same, under the name some network adapters implement; an ad implements one of the two. */
    default void load2(AdRequest2 request) {
        load(request);
    }

    default void load(AdRequest2 request) {
        loadAd(request);
    }
}
