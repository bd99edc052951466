package e1

/** A shrunk class of a library under a renamed package that no jar has: a focus target node. [m0] gives its focus properties ([a] whether they are set); [p0] asks it to take focus in a direction. */
open class q_2 : z0.m_2() {
    class Properties {
        @JvmField var a = false
    }

    private val properties = Properties()

    fun m0(): Properties = properties

    open fun p0(direction: Int): Boolean = p
}
