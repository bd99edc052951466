package com.velvovik.mediation.core;

/**
 * Stand-in for the in-tree SDK's load listener of a network's ad (its file is missing; the SDK is not rebuilt): the
 * loaded ad. The SDK's loader (`BaseAdLoader`) is the listener the network adapters hand on.
 */
public interface AdLoadListener {
    void onLoaded(CoreAd ad);

    /** The same, under the name some network adapters call. */
    default void onAdLoaded(CoreAd ad) {
        onLoaded(ad);
    }
}
