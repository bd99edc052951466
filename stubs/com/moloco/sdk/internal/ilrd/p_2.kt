package com.moloco.sdk.internal.ilrd

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Stand-in for the Moloco SDK's scheduled revenue task under its shrunk name (not served): after time ms the task
 * runs. owner is the scheduler that launched it. */
class p_2(
    @JvmField val owner: Any?,
    private val time: Long,
    private val task: suspend () -> Unit,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(time)
        task()
    }
}
