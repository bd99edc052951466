package coroutines.lambdas

import com.talderex.isometricviewer.engine.EngineTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/* The compiled call of the engine's suspend step with its continuation, as SingleArgSuspendLambda makes it (the
 * compiler's form of [EngineTask.invoke], which Kotlin source cannot call with a continuation). */

/** [EngineTask.invoke] run with [continuation]: its value, or the suspension marker when it suspends. */
fun EngineTask.invoke(continuation: Continuation<Any?>): Any? {
    val task = this
    return (suspend { task.invoke() }).startCoroutineUninterceptedOrReturn(continuation)
}
