package x1

/** A shrunk class of a library under a renamed package that no jar has: the composition local manager: the nodes ([b], [d]) and keys ([c], [e]) whose locals changed, [f] whether an update is scheduled. */
open class c_2 {
    @JvmField val b = p0.e_2(arrayOfNulls<Any>(16))
    @JvmField val c = p0.e_2(arrayOfNulls<Any>(16))
    @JvmField val d = p0.e_2(arrayOfNulls<Any>(16))
    @JvmField val e = p0.e_2(arrayOfNulls<Any>(16))
    @JvmField var f = false

    companion object {
        /** Adds [node] and the nodes below it that read [key] to [out]. */
        @JvmStatic fun b(node: z0.m_2, key: f_2, out: MutableSet<y1.c_2>) {
            var current: z0.m_2? = node
            while (current != null) {
                if (current is y1.c_2) out.add(current)
                current = current.h
            }
        }
    }
}
