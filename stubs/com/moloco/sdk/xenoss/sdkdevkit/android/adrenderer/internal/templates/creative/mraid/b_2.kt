package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import kotlin.coroutines.Continuation

/** Stand-in for the Moloco SDK's MRAID event mapper under its shrunk name (not served): each event as it is. */
class b_2(private val source: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val kind: Int) :
    suspend (Any?) -> Any? {
    /** The form with a second captured value (kept with the first). */
    constructor(source: Any?, second: Any?, completion: Continuation<*>?, kind: Int) : this(listOf(source, second), completion, kind)

    override suspend fun invoke(event: Any?): Any? = event
}
