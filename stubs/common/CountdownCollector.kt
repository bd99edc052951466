package common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Stand-in for the Moloco SDK's countdown pause collector under a name no jar has: true (the ad shows) starts the
 * timer from [count] when none runs and [duration] is set, false stops it.
 */
class CountdownCollector(
    private val duration: Ref.IntRef,
    private val timerJob: Ref.ObjectRef<Job?>,
    private val producer: ProducerScope<*>,
    private val count: Ref.IntRef,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value == true) {
            if (duration.element != 0 && timerJob.element == null) {
                timerJob.element = producer.launch(block = androidx.lifecycle.o0_2(duration, timerJob, count, producer, 15) as suspend CoroutineScope.() -> Unit)
            }
        } else {
            timerJob.element?.cancel()
            timerJob.element = null
        }
    }
}
