package com.talderex.isometricviewer.engine

import du.CoroutineScope
import du.t_2

/**
 * Suspends on [source]; variant 0 discards the result, the other variants return it.
 */
internal class StepSuspendLambda(
    private val source: t_2,
    private val variant: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * Any nonzero variant, not just 1, passes the result through; only 0 yields Unit.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val result = source.m()
        return if (variant == 0) Unit else result
    }
}
