package app.core

/** A one-argument callback: a progress percentage, or an entry name to map. */
fun interface Callback1 {
    fun invoke(value: Any?): Any?
}
