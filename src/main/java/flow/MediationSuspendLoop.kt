package flow

import ct.Pair2
import com.velvovik.internal.mediation.FunctionDispatcher

// Emits the initial value, then the running accumulation after each source element.
internal suspend fun MediationSuspendLoop(
    flow: MediationFlow<Any?>,
    init: Pair2,
    iterator: SourceList<Any>,
    function: FunctionDispatcher
) {

    var acc: Any? = init

    flow.emit(acc)

    for (source in iterator) {
        // Each result feeds the next call, so source order changes every later emitted value.
        acc = function.invoke(acc, source)
        flow.emit(acc)
    }
}
