@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package com.talderex.isometricviewer.engine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

/*
 * The engine's suspend functions whose continuations the first commit holds (ActivityContinuation, LoadWorldContinuation,
 * ...) are written as their compiled form: each takes its caller's continuation, keeps its locals in its own continuation
 * (the frame), and is entered again from the frame's invokeSuspend, with the sign bit of the frame's label set, once a
 * suspension ends. Kotlin callers reach them through suspendCoroutineUninterceptedOrReturn.
 */

/** The caller's continuation as the frames' constructors take it (a suspend function's or lambda's continuation). */
fun completionOf(continuation: Continuation<*>): ContinuationImpl = continuation as ContinuationImpl

/** Runs [step] with [frame] as its continuation: the step's value, or COROUTINE_SUSPENDED until it resumes [frame]. */
fun suspendStep(frame: Continuation<Any?>, step: suspend () -> Any?): Any? = step.startCoroutineUninterceptedOrReturn(frame)

/** The value a suspension ended with, as a frame's invokeSuspend kept it; a failure is thrown. */
fun resumedValue(result: Any?): Any? = when (result) {
    is Result.Failure -> throw result.exception
    is Result<*> -> result.getOrThrow()
    else -> result
}
