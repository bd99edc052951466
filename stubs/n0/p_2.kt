package n0

import runtime.GroupComposer

/**
 * Stand-in for the Compose runtime's composer under a shrunk name that no jar has: the composer stand-in
 * (runtime.GroupComposer) under the shrunk member names that app.common.EdgeToEdgeHelper's compiled composables call.
 */
interface p_2 : GroupComposer {
    /** Starts a restartable group. */
    fun Y(key: Int) {
        startRestartGroup(key)
    }

    fun f(value: Any?): Boolean = changed(value)

    fun A(): Boolean = skipping()

    fun X(key: Int) = startGroup(key)

    fun L(): Any? = rememberedValue()

    fun f0(value: Any?) = updateRememberedValue(value)

    fun r(isNode: Boolean) = endGroup(isNode)

    /** Ends the restartable group: its scope, if it has one. */
    fun t(): m1_2? = endRestartGroup() as? m1_2

    fun j(local: Any?): Any? = consume(local)

    fun Z() = startNode()

    val Q: Boolean get() = inserting

    fun k(factory: Any?) = createNode(factory)

    fun i0() = useNode()

    var x_3: Boolean
        get() = expectingNode
        set(value) {
            expectingNode = value
        }
}
