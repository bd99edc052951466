package task

import com.velvovik.internal.content.AdInitializer
import com.velvovik.mediation.core.AdUnit

/** Stand-in for the in-tree ad SDK's runnable under the name the YSO Network adapter runs after its SDK's initialize (its file is missing): the initialization is reported done. */
class TaskRunnable(private val request: AdUnit) : Runnable {
    override fun run() {
        (request as AdInitializer).onInitSuccess()
    }
}
