package coroutines.lambdas

import app.dispatch6.Logger2
import continuations.ContinuationBase
import kotlin.coroutines.Continuation

/**
 * Calls [block] with [receiver] and this continuation on the first resume and hands back the result on the second.
 */
class TwoArgSuspendLambda(
    completion: Continuation<Any?>?,
    val receiver: Continuation<Any?>,
    val block: Function2<Any?, Continuation<Any?>, Any?>
) : ContinuationBase(completion) {

    var label = 0

    /**
     * Label 0 calls block with receiver, and it may suspend. The following resume returns the
     * result. Any resume after that logs an illegal state and yields null.
     */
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
