package com.talderex.isometricviewer.addon

import java.io.File

/**
 * Constructing with both file and bytes, or neither, throws IllegalArgumentException from require.
 */
data class ArchiveSource(val path: String, val file: File? = null, val bytes: ByteArray? = null) {
    init {
        // Exactly one of file or bytes must be set
        require((file == null) != (bytes == null)) { "Archive source needs file or bytes" }
    }
}
