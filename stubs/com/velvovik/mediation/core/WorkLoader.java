package com.velvovik.mediation.core;

/** Stand-in for the in-tree SDK's deferred load (its file is missing; the SDK is not rebuilt): a load that runs its work for a request. */
public interface WorkLoader extends ContentEvent {
    void loadWork(Object request);
}
