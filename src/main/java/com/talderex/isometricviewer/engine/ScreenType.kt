package com.talderex.isometricviewer.engine

/** What the engine screen is opened for. */
enum class ScreenType {
    REVIEWING,
    PLACING,
    BUILDING_EDITING,
    WORLD_EDITING,
    SELECTING,
    RESTORING,
}
