package com.velvovik.mediation.core;

/** Stand-in for a marker type of the in-tree SDK's bidding loader (its file is missing; the SDK is not rebuilt). */
public interface Callback2 {
}
