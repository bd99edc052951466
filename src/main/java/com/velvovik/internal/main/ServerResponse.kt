package com.velvovik.internal.main

import app.dispatch.BackgroundTask
import com.velvovik.internal.content.ParameterHolder

/**
 * The in-tree SDK's mediation settings of a CAS id as the server sends them (its file is missing; written from its
 * callers, held with the knot): the waterfall and its CPM tables ([config], also read as [waterfall]), the server's
 * parameters, the revenue options and the factory of its analytics events.
 */
class ServerResponse(casId: String) {
    @JvmField var config = MediationConfig()

    /** The TCF consent string the settings carry for the bidders; none without a server. */
    @JvmField var consentString: String? = null

    val waterfall: MediationConfig
        get() = config

    @JvmField val parameters: ParameterHolder = object : ParameterHolder(null) {}

    /** Revenue options: bit 0x200 of [options] scales reported revenue by [scale]. */
    class Lifecycle {
        @JvmField var options = 0
        @JvmField var scale = 1f
    }

    @JvmField val lifecycle = Lifecycle()

    class TaskFactory(private val casId: String) {
        fun create(kind: Int): BackgroundTask? = AdapterRegistry.createTask(kind, casId)

        fun findTask(kind: Int): BackgroundTask? = create(kind)
    }

    @JvmField val taskFactory = TaskFactory(casId)

    /** The analytics events' factory, as the screen ads name it. */
    @JvmField val events = taskFactory
}
