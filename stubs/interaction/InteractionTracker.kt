package interaction

/** Stand-in for the UI toolkit's interaction source under this name (no jar has it): the interactions emitted, in order. */
class InteractionTracker {
    @JvmField val interactions = ArrayList<Any?>()
}
