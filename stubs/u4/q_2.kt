package u4

/** The emoji library's glyph rasterizer under a shrunk name that no jar has: the metadata it belongs to, its index and its
 * cached flags (c). */
class q_2(@JvmField val owner: Any?, @JvmField val index: Int) {
    @JvmField
    var c = 0

    /** The glyph's metadata item: entry [index] of the owner's metadata list (the owner's field `first`). */
    fun b(): v4.b_2 = v4.b_2.item(owner!!.javaClass.getField("first").get(owner) as v4.b_2, index)
}
