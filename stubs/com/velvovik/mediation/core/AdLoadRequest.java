package com.velvovik.mediation.core;

/** Stand-in for the in-tree SDK's load request of a network's ad under the name its Pangle ads use (its file is missing; the SDK is not rebuilt): the SDK's loader. */
public interface AdLoadRequest {
}
