package com.talderex.isometricviewer.engine

/** A position in a world, in blocks. */
data class PointerPosition(val x: Float, val y: Float, val z: Float)
