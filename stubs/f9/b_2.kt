package f9

/** An image loader's component registry builder under a shrunk name no jar has: its interceptors (a), mappers (b),
 * keyers (c), fetcher factories (d) and decoder factories (e). */
class b_2 {
    @JvmField val a = ArrayList<Any?>()
    @JvmField val b = ArrayList<Any?>()
    @JvmField val c = ArrayList<Any?>()
    @JvmField val d = ArrayList<Any?>()
    @JvmField val e = ArrayList<Any?>()

    constructor()

    /** The registry of the given lists. */
    constructor(a: List<*>, b: List<*>, c: List<*>, d: List<*>, e: List<*>) {
        this.a.addAll(a)
        this.b.addAll(b)
        this.c.addAll(c)
        this.d.addAll(d)
        this.e.addAll(e)
    }
}
