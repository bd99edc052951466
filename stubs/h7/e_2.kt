package h7

/** A TTML region of the media player's subtitle decoder under a renamed name no jar has: its id (a), position (b), line
 * (c), line type (d), line anchor (e), width (f), height (g), text size type (h), text size (i) and vertical type (j). */
class e_2(
    @JvmField val a: String,
    @JvmField val b: Float,
    @JvmField val c: Float,
    @JvmField val d: Int,
    @JvmField val e: Int,
    @JvmField val f: Float,
    @JvmField val g: Float,
    @JvmField val h: Int,
    @JvmField val i: Float,
    @JvmField val j: Int
)
