package z1

import android.graphics.Rect
import android.view.View

/** A shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): the focus search's view bounds [d] (a view's drawing rect, kept once read) and its layout direction sign [c]. */
class g1_2 {
    class Bounds {
        private val rects = HashMap<View, Rect>()

        fun g(view: View): Any? = rects.getOrPut(view) { Rect().also { view.getDrawingRect(it) } }
    }

    companion object {
        @JvmField val d = Bounds()
        @JvmField var c = 1
    }
}
