package com.velvovik.mediation.core;

/** Stand-in for the in-tree SDK's request of a bid (its file is missing; the SDK is not rebuilt): the bidding loader. */
public interface BidRequest extends ContentRequest {
}
