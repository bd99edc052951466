package com.velvovik.internal.main

import com.velvovik.internal.content.CasAdContent
import com.velvovik.sdk.base.MainThreadExecutor

/**
 * The in-tree SDK's revenue update (its file is missing; written from its caller, held with the knot): sends the
 * impression's updated revenue, with the cost it had before, as an analytics event of the CAS id.
 */
class RevenueUpdateTask(
    private val response: ServerResponse,
    private val impression: CasAdContent,
    private val previousCost: Double
) : Runnable {
    override fun run() {
        response.taskFactory.create(KIND_REVENUE)?.let {
            it.writeAdEvent(impression, previousCost)
            MainThreadExecutor.submit(it)
        }
    }

    companion object {
        const val KIND_REVENUE = 3
    }
}
