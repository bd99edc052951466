package com.google.android.gms.internal.ads

import concurrent.ArchiveEntry
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

/** Stand-in for a shrunk executor of the ads SDK that no jar has: runs tasks on [executor] and hands a refusal to [owner]. */
class ge1(private val executor: Executor, private val owner: ArchiveEntry, private val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        try {
            executor.execute(command)
        } catch (e: RejectedExecutionException) {
            owner.setException(e)
        }
    }
}
