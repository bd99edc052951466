package coroutines.lambdas

import app.dispatch6.Logger2
import com.talderex.isometricviewer.engine.EngineTask
import continuations.ContinuationBase
import io.ktor.utils.io.k0_2

/**
 * Calls [block] with this continuation on the first resume and hands back the result on the second.
 */
class SingleArgSuspendLambda(
    val block: EngineTask
) : ContinuationBase(k0_2.a) {

    var label = 0

    /**
     * Label 0 calls block, which may suspend. The next resume returns its result. Any later resume
     * only logs an illegal state and returns null.
     */
    override fun invokeSuspend(result: Any?): Any? = when (label) {
        0 -> {
            label = 1
            block.invoke(this)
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
