/*
 * Immutable record of a selection's points, height range, modes and flags, compared by value as a
 * data class.
 */
package com.talderex.isometricviewer.engine

data class HiddenSelection(
    val points: List<Any>,
    val height: IntRange,
    val professional: Boolean,
    val perimeterOnly: Boolean,
    val mode: HeightMode,
    val needsHeightFit: Boolean,
    val rangeInitialized: Boolean,
    val selectionMode: SelectionMode,
)
