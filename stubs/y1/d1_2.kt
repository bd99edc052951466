package y1

/** A shrunk class of a library under a renamed package that no jar has: the graphics layer scope shared by the layers of a node coordinator ([K]). */
object d1_2 {
    @JvmField val K = g1.g0_2()
}
