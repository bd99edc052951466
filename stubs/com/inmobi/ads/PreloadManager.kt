package com.inmobi.ads

/** Stand-in for the InMobi SDK's preload manager of an ad (not served, not rebuilt): counts the preloads and loads asked for. */
class PreloadManager {
    @JvmField var preloads = 0
    @JvmField var loads = 0

    fun preload() {
        preloads++
    }

    fun load() {
        loads++
    }
}
