package com.talderex.isometricviewer.engine

import yt.g_2

/**
 * Carries a revision number alongside the requested height value.
 */
data class NewSelectionRequest(
    val revision: Long,
    val height: g_2,
)
