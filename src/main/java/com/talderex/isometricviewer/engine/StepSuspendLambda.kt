package com.talderex.isometricviewer.engine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Suspends on [source]; variant 0 discards the result, the other variants return it.
 */
internal class StepSuspendLambda(
    private val source: Deferred<*>,
    private val variant: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * Any nonzero variant, not just 1, passes the result through; only 0 yields Unit.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val result = source.await()
        return if (variant == 0) Unit else result
    }
}
