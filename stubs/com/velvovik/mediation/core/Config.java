package com.velvovik.mediation.core;

import errors.AdError2;

/** Stand-in for the in-tree SDK's request that a load error is reported to (its file is missing; the SDK is not rebuilt): its loader. */
public interface Config {
    void reportError(AdError2 error);
}
