package f9

/** An image loader's component registry builder under a shrunk name no jar has: its interceptors (a), mappers (b),
 * keyers (c), fetcher factories (d) and decoder factories (e). */
class b_2 {
    @JvmField val a = ArrayList<Any?>()
    @JvmField val b = ArrayList<Any?>()
    @JvmField val c = ArrayList<Any?>()
    @JvmField val d = ArrayList<Any?>()
    @JvmField val e = ArrayList<Any?>()
}
