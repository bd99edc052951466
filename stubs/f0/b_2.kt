package f0

/** A shrunk class of a library under a renamed package that no jar has: the key of the bring-into-view responders (q). */
object b_2 {
    @JvmField val q = Any()
}
