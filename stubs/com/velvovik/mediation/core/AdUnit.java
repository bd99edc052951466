package com.velvovik.mediation.core;

/** Stand-in for the in-tree SDK's network initialization request under the name its network adapters take (its file is missing; the SDK is not rebuilt): the SDK's `AdInitializer`. */
public interface AdUnit {
}
