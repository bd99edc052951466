package z3

/** A shrunk class of a library under a renamed package that no jar has: a credential request error (its message and type). */
open class c_2(message: CharSequence?, @JvmField val type: String) : d_2(message) {
    /** engine2: the same error of a merged kind (app.dispatch7.ActionRunnable kind 5: the selector UI could not start). */
    constructor(message: CharSequence?, kind: Int) : this(message, "kind $kind")

    /** A custom error of the given type (app.common.EdgeToEdgeHelper.mapDomException: a type that names no DOM error). */
    constructor(type: String, message: String?) : this(message as CharSequence?, type)
}
