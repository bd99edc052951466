package com.talderex.isometricviewer.engine

import kotlinx.coroutines.delay

/**
 * Polls without timeout: kind nonzero waits until ready, kind 0 until idle.
 */
suspend fun pollTarget(target: TileMeshLayer, kind: Int) {
    if (kind != 0) {
        while (!target.isReady) {
            delay(10L)
        }
        return
    }
    while (!target.isIdle) {
        delay(20L)
    }
}

/** Polls [session] without timeout, as pollTarget does (kind nonzero: until it is ready, kind 0: until it is not working). */
class PollingCoroutine(private val session: EditorSession, completion: kotlin.coroutines.Continuation<*>?, private val kind: Int) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        while (if (kind != 0) !session.isReady() else session.isWorking()) delay(if (kind != 0) 10L else 20L)
    }
}
