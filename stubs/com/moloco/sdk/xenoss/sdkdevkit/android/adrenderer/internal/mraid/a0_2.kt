package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import kotlin.coroutines.Continuation

/** Stand-in for the Moloco SDK's load state combiner under its shrunk name (not served): the first value set of the two. */
class a0_2(private val arity: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val kind: Int) :
    suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(loaded: Any?, error: Any?): Any? = error ?: loaded
}
