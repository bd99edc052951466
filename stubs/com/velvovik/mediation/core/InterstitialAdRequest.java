package com.velvovik.mediation.core;

/** Stand-in for a type of the in-tree mediation SDK (its file is missing; the SDK is not rebuilt): a marker its loaders test for. */
public interface InterstitialAdRequest extends AdContentInfo {
}
