package com.velvovik.mediation.core;

import errors.AdError2;

/** Stand-in for the in-tree SDK's signal result listener (its file is missing; the SDK is not rebuilt): the collected bidding signal, or the error. */
public interface BidResultTarget {
    void onSignalsCollected(String signal);

    void reportError(AdError2 error);
}
