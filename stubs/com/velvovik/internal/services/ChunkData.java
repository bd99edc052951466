package com.velvovik.internal.services;

import com.velvovik.mediation.core.CoreAd;

/** Stand-in for the in-tree SDK's cached ad entry (its file is missing; the SDK is not rebuilt): a loaded ad and when its entry expires. */
public final class ChunkData {
    public final CoreAd ad;
    public final long expiresAt;

    public ChunkData(CoreAd ad, long expiresAt) {
        this.ad = ad;
        this.expiresAt = expiresAt;
    }
}
