package y1

import android.view.View

/** A shrunk class of a library under a renamed package that no jar has: the layout helpers a node uses (its coordinator, an ancestor of a kind, the view that hosts it). */
object l_2 {
    /** A node's coordinator: whether its layout is attached (B0().p) and a position in the root (C). */
    class Coordinator {
        /** The coordinator's layout node. */
        class Layout {
            @JvmField var p = false
        }

        private val layout = Layout()

        fun B0(): Layout = layout

        fun C(offset: Long): Long = offset
    }

    @JvmStatic fun r(node: Any?, kind: Int): Coordinator = Coordinator()

    @JvmStatic fun i(node: Any?, key: Any?): Any? = null

    @JvmStatic fun u(owner: Any?): View = owner as View

    /** Pushes [node]'s children onto [stack]. */
    @JvmStatic fun b(stack: p0.e_2<z0.m_2>, node: z0.m_2) {
        var child = node.h
        while (child != null) {
            stack.b(child)
            child = child.h
        }
    }

    /** Pops the next node of [stack], or null when there is none. */
    @JvmStatic fun e(stack: p0.e_2<z0.m_2>?): z0.m_2? = if (stack == null || stack.e == 0) null else stack.j(stack.e - 1)

    /** Marks [node]'s layout, draw and semantics for update: it is dirty until the next pass. */
    @JvmStatic fun k(node: Any?) { dirty.add(node) }

    @JvmStatic fun l(node: Any?) { dirty.add(node) }

    @JvmStatic fun m(node: Any?) { dirty.add(node) }

    @JvmField val dirty = HashSet<Any?>()
}
