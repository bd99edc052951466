package com.velvovik.mediation.core;

/** Stand-in for the in-tree SDK's handler of a load across a waterfall and bidding (its file is missing; the SDK is not rebuilt): it takes the loader's request. */
public interface RequestHandler {
    void handleRequest(AdRequest2 unit);
}
