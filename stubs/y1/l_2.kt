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
}
