package com.velvovik.mediation.core;

/** Stand-in for the in-tree SDK's load request of a banner (its file is missing; the SDK is not rebuilt). */
public interface BannerLoadRequest extends AdLoadRequest {
}
