package com.talderex.isometricviewer.engine

/**
 * What the engine's host (MainActivity) is started for: the intent extra "mode". StartupFlow picks the screen by
 * the position of the mode (0 selecting, 1 placing, 2 reviewing, 5 and 6 an install session).
 */
enum class EditorMode {
    SELECTING,
    PLACING,
    REVIEWING,
    WORLD_EDITING,
    BUILDING_EDITING,
    RESTORING,
    SELECTING_3D,
}

/** The same modes under the name the catalog and the worlds screens use. */
typealias ScreenType = EditorMode
