package f4

import java.util.concurrent.Executor

/** A shrunk class of a library under a renamed package that no jar has: an owner of a background executor ([f]). */
open class c_2(private val executor: Executor) {
    fun f(): Executor = executor

    /** engine2: the callback that hears the request's outcome ([e]; a hands it an error; app.dispatch7.ActionRunnable kind 5). */
    fun interface Callback {
        fun a(error: Exception)
    }

    lateinit var callback: Callback

    fun e(): Callback = callback
}
