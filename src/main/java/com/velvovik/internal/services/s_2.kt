/*
 * Kind 13 snapshots AppSingleton's pending keys, breadcrumbs and exceptions under crashlyticsLock,
 * empties them and clears flushScheduled, then replays the snapshot to Crashlytics outside the
 * lock; every other kind returns at once.
 */
package com.velvovik.internal.services

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talderex.buildingsformcpe.AppSingleton

/**
 * Kind 13: hands the queued crash-report keys, breadcrumbs and exceptions to the attached Crashlytics.
 * Kinds 1 and 17: the step of a world swap that has nothing more to do.
 */
class s_2(private val target: Any?, @JvmField val kind: Int) : Runnable {
    constructor(kind: Int) : this(null, kind)

    override fun run() {
        if (kind != 13) return
        val crashlytics: FirebaseCrashlytics
        val keys: Map<String, String>
        val breadcrumbs: List<String>
        val exceptions: List<app.buildings.PendingCrashlyticsException>
        synchronized(AppSingleton.crashlyticsLock) {
            // With no Crashlytics attached, the queues are kept for a later run and only the flag
            // is cleared.
            crashlytics = AppSingleton.crashlytics ?: run { AppSingleton.flushScheduled = false; return }
            // Copying and clearing under the same lock sends each queued entry once; entries
            // queued during the replay wait in the emptied queues.
            keys = LinkedHashMap(AppSingleton.pendingCustomKeys)
            breadcrumbs = AppSingleton.pendingBreadcrumbs.toList()
            exceptions = AppSingleton.pendingExceptions.toList()
            AppSingleton.pendingCustomKeys.clear()
            AppSingleton.pendingBreadcrumbs.clear()
            AppSingleton.pendingExceptions.clear()
            AppSingleton.flushScheduled = false
        }
        keys.forEach { (key, value) -> crashlytics.setCustomKey(key, value) }
        breadcrumbs.forEach { crashlytics.log(it) }
        // Each exception's own keys and log are set right before it is recorded, after the shared
        // keys and breadcrumbs.
        for (pending in exceptions) {
            pending.contextualKeys.forEach { (key, value) -> crashlytics.setCustomKey(key.toString(), value.toString()) }
            pending.contextualLog?.let { crashlytics.log(it) }
            crashlytics.recordException(pending.throwable)
        }
    }
}
