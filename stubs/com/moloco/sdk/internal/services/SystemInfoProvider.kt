package com.moloco.sdk.internal.services

import android.app.ActivityManager
import android.content.Context

/** The memory of the device in bytes, as the Moloco SDK reports it. */
class SystemInfo(@JvmField val totalMemory: Long, @JvmField val freeMemory: Long)

/** Stand-in for the Moloco SDK's system info service (not in the tree; the SDK is not rebuilt): the memory read from the activity manager. */
open class SystemInfoProvider(private val context: Context) {
    fun systemInfo(): SystemInfo {
        val memory = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(memory)
        return SystemInfo(memory.totalMem, memory.availMem)
    }
}
