package com.velvovik.mediation.core;

/** Stand-in for the in-tree SDK's marker of a request that preloads its ad (its file is missing; the SDK is not rebuilt). */
public interface PreloadRequest {
}
