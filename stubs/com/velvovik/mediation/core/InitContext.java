package com.velvovik.mediation.core;

/** Stand-in for the in-tree SDK's network initialization (its file is missing; the SDK is not rebuilt): the tag it logs under. */
public interface InitContext extends AdUnit {
    String getLogTag();
}
