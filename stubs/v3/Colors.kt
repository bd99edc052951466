package v3

/*
 * Stand-ins for a library's background colour tracking under shrunk names that no jar has: the manager (g_2) with
 * the colour last seen (e) and its groups (b), each group (e_2) with its listeners (a), a listener (d_2) told the
 * new colour.
 */

class g_2 {
    @JvmField val b = ArrayList<e_2>()
    @JvmField var e = 0
}

class e_2 {
    @JvmField val a = ArrayList<d_2>()
}

fun interface d_2 {
    fun a(color: Int)
}
