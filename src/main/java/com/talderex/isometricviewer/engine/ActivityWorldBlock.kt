package com.talderex.isometricviewer.engine

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * MainActivity's world steps that run as suspend blocks (n0_2 kinds 6 and 8), chosen by [kind]: 0 shuts the open world
 * down and waits for its job, as a world reload does (WorldJoinCoroutine); 1 waits until the reviewed building has no
 * chunk left to build and answers true.
 */
class ActivityWorldBlock(
    private val activity: MainActivity,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        0 -> activity.world?.let { WorldJoinCoroutine(it, 0).invoke(scope) }
        else -> {
            (activity.requireViewerView().renderer.screenHolder.get() as? BuildingViewerScreen)?.building?.awaitIdle()
            true
        }
    }
}
