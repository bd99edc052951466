package com.talderex.isometricviewer.engine

import androidx.appcompat.app.AppCompatActivity

/** The engine's host activity, reduced to what the add-on export reads (the engine part holds the whole). */
open class MainActivity : AppCompatActivity() {
    companion object {
        /** The native library "renderer" is loaded once per process. */
        @JvmField
        var nativeRendererLoaded: Boolean = try {
            System.loadLibrary("renderer")
            true
        } catch (error: UnsatisfiedLinkError) {
            false
        }
    }
}
