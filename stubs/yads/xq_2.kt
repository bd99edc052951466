package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class xq_2 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmField val recorded = ArrayList<Any?>()

        /** A touch goes to the gesture detector, then to the listener. */
        @JvmStatic fun a(listener: Function2<Any?, Any?, Any?>, detector: android.view.GestureDetector, view: android.view.View, event: android.view.MotionEvent): Any? {
            val handled = detector.onTouchEvent(event)
            return listener.invoke(view, event) == true || handled
        }

        @JvmStatic fun b(p0: ux0, p1: yt_2, p2: android.view.View): Any? {
            recorded.add(listOf(p0, p1, p2))
            return Unit
        }
    }
}
