/*
 * Holds counts of picture-in-picture control uses by kind, plus optional start, highest and final
 * layer values.
 */
package com.talderex.isometricviewer.engine

data class PictureInPictureAnalyticsSummary(
    val controlsTotal: Int,
    val nextLayerCount: Int,
    val previousLayerCount: Int,
    val nextAreaCount: Int,
    val previousAreaCount: Int,
    val rotateCount: Int,
    val modeToggleCount: Int,
    val startLayer: Int?,
    val maximumLayerReached: Int?,
    val finalLayer: Int?,
)
