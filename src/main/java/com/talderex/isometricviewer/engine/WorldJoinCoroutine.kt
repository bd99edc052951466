/*
 * Shuts a world down with shutdown(true) and suspends until its job completes; every index value
 * takes the same two steps.
 */
package com.talderex.isometricviewer.engine

import kotlinx.coroutines.CoroutineScope

/**
 * Shuts the world down and waits for its job to finish.
 */
class WorldJoinCoroutine(
    @JvmField
    val world: World,
    @JvmField
    val index: Int
) : suspend (CoroutineScope) -> Unit? {

    /**
     * Returns null when the world has no job, and Unit after a join.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        when (this.index) {
            0 -> {
                world.shutdown(true)
                return world.job?.join()
            }

            else -> {
                world.shutdown(true)
                return world.job?.join()
            }
        }
    }
}
