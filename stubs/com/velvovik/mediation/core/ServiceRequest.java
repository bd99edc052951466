package com.velvovik.mediation.core;

/** Stand-in for the in-tree SDK's signal request (its file is missing; the SDK is not rebuilt): what a network adapter's collectSignals answers; the ad loader is one. */
public interface ServiceRequest extends BidResultTarget {
}
