package com.talderex.isometricviewer.engine

import java.io.File

/** Writes an open world to a file (n0_2 kind 11): the native builder saves the world's base there. */
object WorldFileWriter {
    @JvmStatic
    fun write(file: File, settings: ExportSettings, world: World): Boolean = world.saveBase(file)
}
