/*
 * Immutable pair of a revision number and an inclusive height range.
 */
package com.talderex.isometricviewer.engine

data class NewSelectionRequest(
    val revision: Long,
    val height: IntRange,
)
