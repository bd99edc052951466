package com.velvovik.mediation.core;

/** Stand-in for a marker type of the in-tree SDK's app open requests (its file is missing; the SDK is not rebuilt). */
public interface AppOpenAdRequest extends AdContentInfo {
}
