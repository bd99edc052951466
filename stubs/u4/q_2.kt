package u4

/** The emoji library's glyph rasterizer under a shrunk name that no jar has: the metadata it belongs to, its index and its
 * cached flags (c). */
class q_2(@JvmField val owner: Any?, @JvmField val index: Int) {
    @JvmField
    var c = 0
}
