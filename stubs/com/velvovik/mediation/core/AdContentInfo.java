package com.velvovik.mediation.core;

/** Stand-in for the in-tree SDK's request of an ad's content (its file is missing; the SDK is not rebuilt): each format's request is one. */
public interface AdContentInfo {
}
