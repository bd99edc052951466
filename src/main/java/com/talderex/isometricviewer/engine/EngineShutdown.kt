package com.talderex.isometricviewer.engine

import kotlinx.coroutines.CompletableDeferred
import java.util.concurrent.atomic.AtomicBoolean

/** One shutdown of the engine: closed once the world is closed, finished when the shutdown has run. */
class EngineShutdown {
    @JvmField val closed = AtomicBoolean(false)
    @JvmField val finished = CompletableDeferred<Unit>()
}
