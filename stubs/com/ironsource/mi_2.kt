package com.ironsource

/** A shrinker-made throw helper under a name no jar has: the message with the value appended. */
object mi_2 {
    @JvmStatic
    fun v(value: Any?, message: String): Unit = throw IllegalStateException(message + value)
}
