package com.velvovik.mediation.core;

/** Stand-in for the in-tree SDK's bid token request under the name the Yandex adapter uses (its file is missing; the SDK is not rebuilt): its loader. */
public interface AdTarget {
}
