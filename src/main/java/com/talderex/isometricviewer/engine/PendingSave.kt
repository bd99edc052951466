package com.talderex.isometricviewer.engine

/** A save of the world that is still running when the engine shuts down; finish() waits for it. */
class PendingSave(private val work: Runnable) {
    fun finish() = work.run()
}
