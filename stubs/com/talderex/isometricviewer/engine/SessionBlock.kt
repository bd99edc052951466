package com.talderex.isometricviewer.engine

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Stand-in for a library's session step under the name the merged code gives it (no jar has it): hands the new details to the listener. */
class SessionBlock(private val listener: to.w0_2.Listener, private val details: Any?, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener.received.add(details)
    }
}
