package continuations

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/*
 * Stand-ins for the Kotlin standard library's continuation bases under these names (internal to the library, whose
 * invokeSuspend takes a Result that Kotlin code outside it cannot override): each resume runs invokeSuspend with the
 * value resumed with, and an outcome that is not a suspension (a failure included) goes on to the completion.
 */

abstract class ContinuationBase(
    @JvmField val completion: Continuation<Any?>?,
    override val context: CoroutineContext = completion?.context ?: EmptyCoroutineContext
) : Continuation<Any?> {

    abstract fun invokeSuspend(result: Any?): Any?

    final override fun resumeWith(result: Result<Any?>) {
        val outcome = runCatching { invokeSuspend(result.getOrThrow()) }
        if (outcome.getOrNull() === COROUTINE_SUSPENDED) return
        completion?.resumeWith(outcome)
    }
}

/** The base with a context of its own. */
abstract class Continuation2(completion: Continuation<Any?>?, context: CoroutineContext) : ContinuationBase(completion, context)
