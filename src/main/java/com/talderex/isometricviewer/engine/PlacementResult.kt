package com.talderex.isometricviewer.engine

/** A native placement result: bit 0 of its code sets [first], bit 1 sets [second]. */
class PlacementResult(@JvmField val first: Boolean, @JvmField val second: Boolean)
