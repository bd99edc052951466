package y1

/** A shrunk class of a library under a renamed package that no jar has: a node that reads composition locals; [n0] is called when one it read has changed. */
open class c_2 : z0.m_2() {
    @JvmField var updates = 0

    open fun n0() {
        updates++
    }
}
