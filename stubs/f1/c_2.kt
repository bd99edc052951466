package f1

/** A shrunk class of a library under a renamed package that no jar has: a rectangle (a left, b top, c right, d bottom) and the one moved by an offset (c). */
class c_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float) {
    fun c(offset: Long): c_2 {
        val dx = Float.fromBits((offset ushr 32).toInt())
        val dy = Float.fromBits(offset.toInt())
        return c_2(a + dx, b + dy, c + dx, d + dy)
    }
}
