/*
 * Steps a single suspend call through label. The first resume calls block with receiver and this
 * continuation, the second returns the resumed result, and any later resume logs an illegal state
 * and yields null.
 */
package coroutines.lambdas

import app.dispatch6.Logger2
import continuations.Continuation2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Like [TwoArgSuspendLambda], but runs with an explicit coroutine context.
 */
class ContinuationSuspendLambda(
    completion: Continuation<Any?>?,
    context: CoroutineContext,
    val block: Function2<Any?, Continuation<Any?>, Any?>,
    val receiver: Continuation<Any?>
) : Continuation2(completion, context) {

    var label = 0

    override fun invokeSuspend(result: Any?): Any? = when (label) {
        0 -> {
            label = 1
            block.invoke(receiver, this)
        }
        1 -> {
            label = 2
            result
        }
        else -> {
            Logger2.logIllegalState("This coroutine had already completed")
            null
        }
    }
}
