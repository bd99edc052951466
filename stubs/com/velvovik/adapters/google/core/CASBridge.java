package com.velvovik.adapters.google.core;

/** Stand-in for the in-tree SDK's own Google mediation adapter (its file is missing; the SDK is not rebuilt): the class a Google response names when the SDK itself served. */
public final class CASBridge {
}
