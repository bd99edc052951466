package com.moloco.sdk.internal.publisher

import kotlin.coroutines.Continuation

/** Stand-in for a shrunk Moloco SDK predicate (not served): kind 2 holds for any value that is set. */
class h1_2(private val kind: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("unused") private val arity: Int) :
    suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = kind == 2 && value != null
}
