package com.talderex.isometricviewer.engine

import org.json.JSONObject
import java.io.File

/**
 * The editor's cache of imported building bases (BuildingImportJob): one folder an import key under [root], holding
 * the world's saved base (base.bin) and manifest.json with the key, the base's size and SHA-256 and the building's
 * document bounds. A hit is read back under [lock].
 */
class BaseBuildingCache {
    lateinit var root: File

    fun entryDir(key: String): File = File(root, key)

    /** Writes the base through [writeBase] (true when the world saved it), then the manifest that makes it a hit. */
    fun store(key: String, bounds: BuildingBounds, writeBase: (File) -> Any?) = synchronized(lock) {
        val dir = entryDir(key)
        dir.deleteRecursively()
        check(dir.mkdirs())
        val base = File(dir, "base.bin")
        check(writeBase(base) == true && base.length() in 16L..67_108_864L)
        val manifest = JSONObject().put("key", key).put("bytes", base.length())
            .put("sha256", NativeRuntime.fileSha256(base)).put("document", bounds.toJson())
        val temp = File(dir, "manifest.json.tmp")
        temp.writeText(manifest.toString())
        check(temp.renameTo(File(dir, "manifest.json")))
    }

    companion object {
        @JvmField val lock = Any()
    }
}
