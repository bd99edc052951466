package n0

/**
 * Stand-in for the Compose runtime's recompose scope under a shrunk name that no jar has: the token of its current
 * composition (e), the values it read with the token of each read (f) and the derived states it depends on (g).
 */
open class m1_2 {
    @JvmField var e = 0
    @JvmField var f: x.x_2? = null
    @JvmField var g: x.x_2? = null
}
