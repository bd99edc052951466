package com.velvovik.mediation.core;

/** Stand-in for the in-tree SDK's load request of a bidding ad (its file is missing; the SDK is not rebuilt): the SDK's loader. */
public interface BidLoadRequest extends AdLoadRequest {
}
