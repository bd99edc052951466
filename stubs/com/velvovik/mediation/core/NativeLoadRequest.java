package com.velvovik.mediation.core;

/** Stand-in for the in-tree SDK's load request of a native ad (its file is missing; the SDK is not rebuilt). */
public interface NativeLoadRequest extends AdLoadRequest {
}
