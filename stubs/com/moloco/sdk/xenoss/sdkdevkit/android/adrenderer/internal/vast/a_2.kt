package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import kotlin.coroutines.Continuation

/** A shrunk predicate of the in-tree SDK under a name no jar has: kind 2 holds once there is at least one subscriber. */
class a_2(private val kind: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("unused") private val arity: Int) :
    suspend (Int) -> Boolean {
    override suspend fun invoke(count: Int): Boolean = if (kind == 2) count > 0 else false
}
