package com.talderex.isometricviewer.engine

/** The draw commands a screen queues while it updates; the renderer runs them in order once the update is done. */
object RenderBatch {
    @JvmField val commands: MutableList<() -> Unit> = ArrayList()

    @JvmStatic
    fun flush() {
        val queued = commands.toList()
        commands.clear()
        queued.forEach { it() }
    }
}
