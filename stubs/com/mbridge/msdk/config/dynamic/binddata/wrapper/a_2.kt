package com.mbridge.msdk.config.dynamic.binddata.wrapper

/** Stand-in for the Mintegral SDK's bound data wrapper under a shrunk name (not served): the text as it is bound. */
object a_2 {
    @JvmStatic fun b(text: String): Any? = text
}
