package com.velvovik.mediation.core;

import com.velvovik.internal.services.PublisherInfo;

import errors.AdError2;

/** Stand-in for the in-tree SDK's log source (its file is missing; the SDK is not rebuilt): what names a step in the log and takes its errors. */
public interface LogSource {
    String getAdapterName();

    PublisherInfo getLogger();

    void reportError(AdError2 error);
}
