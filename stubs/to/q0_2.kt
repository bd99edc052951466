package to

/** Stand-in for Firebase Sessions' session info under its shrunk name: the session's details, collection status and installation. */
class q0_2(
    @JvmField val a: String,
    @JvmField val b: String,
    @JvmField val c: Int,
    @JvmField val d: Long,
    @JvmField val e: k,
    @JvmField val f: String,
    @JvmField val g: String,
)
