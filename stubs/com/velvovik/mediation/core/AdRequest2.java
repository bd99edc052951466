package com.velvovik.mediation.core;

/** Stand-in for the in-tree SDK's ad request (its file is missing; the SDK is not rebuilt). */
public interface AdRequest2 extends BidLoadRequest, com.velvovik.internal.bidding.BiddingAdLoader {
}
