package n0

import runtime.RestartScope

/**
 * Stand-in for the Compose runtime's recompose scope under a shrunk name that no jar has: the token of its current
 * composition (e), the values it read with the token of each read (f), the derived states it depends on (g), and the
 * block that composes it again (d, the composer stand-in's update block).
 */
open class m1_2 : RestartScope() {
    @JvmField var e = 0
    @JvmField var f: x.x_2? = null
    @JvmField var g: x.x_2? = null

    var d: Any?
        get() = updateBlock
        set(value) {
            updateBlock = value
        }
}
