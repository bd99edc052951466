package com.velvovik.adapters.exchange.rendering.bidding;

/** Stand-in for the in-tree exchange SDK's bid (its file is missing; the SDK is not rebuilt): the creative's markup, size in dp and whether it is VAST video. */
public class BidResponse {
    public String markup = "";
    public int width;
    public int height;
    public boolean vast;
}
