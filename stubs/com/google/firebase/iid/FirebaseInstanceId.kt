package com.google.firebase.iid

import instanceid.SyncTask

/** Stand-in for Firebase Instance ID (not served; a sign-in and messaging service, not rebuilt): the sync tasks it was handed and their delays are recorded. */
class FirebaseInstanceId {
    companion object {
        @JvmField val scheduled = ArrayList<Pair<SyncTask, Long>>()

        @JvmStatic fun d(task: SyncTask, delaySeconds: Long) {
            scheduled.add(task to delaySeconds)
        }
    }
}
