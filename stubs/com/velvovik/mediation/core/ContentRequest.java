package com.velvovik.mediation.core;

/** Stand-in for the in-tree SDK's bid request under the name the Mintegral bid takes it (its file is missing; the SDK is not rebuilt): the request a bid reports its result to; the bidding loader's BidRequest is one. */
public interface ContentRequest {
}
