package com.talderex.isometricviewer.engine

import java.io.File

/** An open world and the storage its file is written to (n0_2 kinds 10 and 11). */
class WorldController(@JvmField val world: World, @JvmField val storage: Storage) {

    /** Where the controller's world file goes. */
    class Storage(private val file: File) {
        /** The output file, its folder made first. */
        fun outputFile(): File {
            file.parentFile?.mkdirs()
            return file
        }
    }
}
