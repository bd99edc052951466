package to

/** A shrunk class of a library under a renamed package that no jar has: a session ([a] its id) with its details. */
class g0_2(@JvmField val a: Any?, @JvmField val details: Any? = null) {
    /** A session with its id, details and start record (the start record is not kept). */
    constructor(a: Any?, details: Any?, started: Any?) : this(a, details)

    companion object {
        /** A copy with new details; the other fields are kept (mask 4). */
        @JvmStatic
        fun a(session: g0_2, details: Any?, unused: Any?, unused2: Any?, mask: Int): g0_2 = g0_2(session.a, details)
    }
}
