package com.unity3d.services.core.network.domain

import java.io.File

/** Stand-in for the Unity Ads SDK's cache clean-up step (not served, not rebuilt): what it was handed is recorded. */
object CleanupDirectory {
    @JvmField val recorded = ArrayList<Any?>()

    @JvmStatic fun a(entry: Pair<*, *>?, file: File?): Any? {
        recorded.add(listOf(entry, file))
        return Unit
    }
}
