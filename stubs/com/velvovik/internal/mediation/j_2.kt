package com.velvovik.internal.mediation

/** Stand-in for a merged callback of the in-tree SDK under its shrunk name (not in the tree): kind 3 hands a value to each handler in turn. */
class j_2(private val handlers: Array<out (Any?) -> Any?>, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        for (handler in handlers) handler(value)
        return Unit
    }
}
