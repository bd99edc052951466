package f4

import java.util.concurrent.Executor

/** A shrunk class of a library under a renamed package that no jar has: an owner of a background executor ([f]). */
open class c_2(private val executor: Executor) {
    fun f(): Executor = executor
}
