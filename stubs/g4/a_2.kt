package g4

import java.util.concurrent.Executor

/** A shrunk class of a library under a renamed package that no jar has: an owner of an executor ([e]). */
open class a_2(@JvmField val e: Executor) {
    /** engine2: the callback that hears the request's outcome, if set (a hands it an error; app.dispatch7.ActionRunnable kind 8). */
    @JvmField var d: f4.c_2.Callback? = null
}
