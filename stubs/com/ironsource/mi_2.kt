package com.ironsource

/** A shrinker-made throw helper under a name no jar has: the message with the value appended. */
object mi_2 {
    @JvmStatic
    fun v(value: Any?, message: String): Unit = throw IllegalStateException(message + value)

    /** internals: the same as an argument failure (AppHelper's path parser, an unknown command). */
    @JvmStatic
    fun o(value: Any?, message: String): Unit = throw IllegalArgumentException(message + value)
}
