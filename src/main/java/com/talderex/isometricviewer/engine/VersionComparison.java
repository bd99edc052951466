package com.talderex.isometricviewer.engine;

/** Result of comparing the game version with the app version. */
public enum VersionComparison {
    APP_NEWER,
    GAME_NEWER,
    SAME,
    /**
     * UNKNOWN is the fourth outcome, alongside the three orderings.
     */
    UNKNOWN;

    VersionComparison() {
    }
}
