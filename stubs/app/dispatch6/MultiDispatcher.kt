package app.dispatch6

/** A shrunk class of a library under a renamed package that no jar has: the runtime's failed-invariant helper. */
object MultiDispatcher {
    @JvmStatic fun fail(): Nothing = throw IllegalStateException("Unexpected notification")
}
