package com.talderex.isometricviewer.engine

import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Writes json to this file atomically: into a temporary file beside it, synced to disk, then renamed over it, so a
 * reader sees the old content or the new, never a part.
 */
fun File.writeJson(json: JSONObject) {
    val temp = File(parentFile, "$name.tmp")
    FileOutputStream(temp).use { out ->
        out.write(json.toString().toByteArray())
        out.fd.sync()
    }
    if (!temp.renameTo(this)) {
        temp.delete()
        throw IOException("Cannot write $path")
    }
}
