package p0

/** A shrunk class of a library under a renamed package that no jar has: a growable vector ([c] the items, [e] the size). */
class e_2<T>(@JvmField var c: Array<T?>) {
    @JvmField var e = 0

    fun b(item: T) {
        if (e == c.size) c = c.copyOf(e * 2 + 1)
        c[e++] = item
    }

    fun j(index: Int): T? {
        val item = c[index]
        System.arraycopy(c, index + 1, c, index, e - index - 1)
        c[--e] = null
        return item
    }

    fun g() {
        c.fill(null, 0, e)
        e = 0
    }
}
