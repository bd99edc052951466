package com.velvovik.internal.main;

import app.dispatch.BackgroundTask;

/** Stand-in for the in-tree SDK's adapter registry (its file is missing; the SDK is not rebuilt): the events it makes. */
public final class AdapterRegistry {
    private AdapterRegistry() {
    }

    /** A new event of the kind for the placement. */
    public static BackgroundTask createTask(int kind, String placementId) {
        return new BackgroundTask(kind, placementId);
    }
}
