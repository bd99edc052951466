package com.talderex.isometricviewer.engine

/** A suspending engine step that app.ads.SuspendStateMachine kind 6 runs. */
fun interface EngineTask {
    suspend fun invoke(): Any?
}
