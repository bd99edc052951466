package gestures

/** Stand-in under a name no jar has for a press gesture's scope (Compose's, as app/ads2 names it): whether the press ended in a release. */
class PressGesture(@JvmField var released: Boolean = true) {
    fun awaitRelease(continuation: Any?): Any? = released
}

/** The key that a scrollable container's node is found by. */
object TraversalKeys {
    @JvmField val containerKey: Any = "ScrollableContainer"
}
