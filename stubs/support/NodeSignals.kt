package support

/** Stand-in for a UI toolkit's node signal under a name no jar has (Compose's node internals): how many times a traversal found its match. */
object NodeSignals {
    @JvmField @Volatile var found = 0

    @JvmStatic
    fun notifyFound() {
        found++
    }
}
