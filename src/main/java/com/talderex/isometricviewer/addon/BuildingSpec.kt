package com.talderex.isometricviewer.addon

/**
 * A building's size for its add-on preview frame: width and depth of the footprint in blocks, the
 * anchor's offset along the width, and the height.
 */
class BuildingSpec(val width: Int, val depth: Int, val offset: Int, val height: Int)
