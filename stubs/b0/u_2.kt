package b0

/** A shrunk class of a library under a renamed package that no jar has: a node with its interaction source (q) and the interactions it emits (q.a). */
class u_2 {
    /** An interaction source. */
    class Source {
        @JvmField val a = Interactions()
    }

    /** The interactions: none are emitted here, so collecting them ends at once. */
    class Interactions {
        fun collect(collector: Any?, continuation: Any?): Any? = Unit
    }

    @JvmField val q = Source()
}
