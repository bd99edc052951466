package z3

/** A shrunk class of a library under a renamed package that no jar has: a credential request error (its message and type). */
open class c_2(message: CharSequence?, @JvmField val type: String) : Exception(message?.toString()) {
    /** engine2: the same error of a merged kind (app.dispatch7.ActionRunnable kind 5: the selector UI could not start). */
    constructor(message: CharSequence?, kind: Int) : this(message, "kind $kind")
}
