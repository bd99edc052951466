package y1

/** A shrunk class of a library under a renamed package that no jar has: a layout node's measure and layout state: [o] the measure pass ([A] its parent data is dirty, [F] its place in the z order), [p] the lookahead pass if any. */
open class j0_2 {
    class Pass {
        @JvmField var A = false
        @JvmField var F = 0f
    }

    @JvmField val o = Pass()
    @JvmField var p: s0_2? = null
}
