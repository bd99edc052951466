package com.velvovik.mediation.core;

/** Stand-in for the in-tree SDK's load request of this fullscreen format (its file is missing; the SDK is not rebuilt). */
public interface RewardedLoadRequest extends FullscreenLoadRequest {
}
