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
    /** As app/ads2 makes it for a native ad's impression: the ad and its tracker (kept), with nothing to run. */
    constructor(ad: Any?, tracker: Any?, time: Long, completion: Any?, kind: Int) : this(listOf(ad, tracker, kind), time, {}, completion)

    override suspend fun invoke(scope: CoroutineScope) {
        delay(time)
        task()
    }
}
