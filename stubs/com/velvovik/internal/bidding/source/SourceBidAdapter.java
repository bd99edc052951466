package com.velvovik.internal.bidding.source;

/** Stand-in for a type of the in-tree SDK's bidding (its file is missing; the SDK is not rebuilt): a marker of bidders whose bid a network's SDK supplies. */
public interface SourceBidAdapter {
}
