package com.talderex.isometricviewer.engine

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

/** The engine's render thread as a dispatcher: work that touches the meshes runs there, one task at a time. */
class RenderDispatcher private constructor() : CoroutineDispatcher() {
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "engine-render").apply { isDaemon = true } }

    override fun dispatch(context: CoroutineContext, block: Runnable) = executor.execute(block)

    fun isRunning(): Boolean = !executor.isShutdown

    companion object {
        @JvmField val instance = RenderDispatcher()
    }
}
