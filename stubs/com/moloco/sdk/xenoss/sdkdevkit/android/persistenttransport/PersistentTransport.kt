package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

import androidx.work.WorkManager

/** Stand-in for the Moloco SDK's persistent transport (not in the tree): the work queue, the served WorkManager, that the crash report scheduler enqueues its uploads on. */
open class PersistentTransport(@JvmField val queue: WorkManager)
