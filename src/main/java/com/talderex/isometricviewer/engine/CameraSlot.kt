package com.talderex.isometricviewer.engine

import android.view.MotionEvent

/**
 * A screen's touch input: each event of at most [capacity] pointers goes to the handler the screen gives (its gesture
 * detectors), which answers whether it used the event; a gesture of more fingers than that is not handled.
 */
class CameraSlot @JvmOverloads constructor(@JvmField val capacity: Int = 4) {
    /** The popup shown for this slot; dismissing an older one leaves a newer one in place. */
    @JvmField var popup: Any? = null

    fun dispatch(event: MotionEvent, handler: Function1<Any?, Any?>): Boolean =
        event.pointerCount <= capacity && handler(event) == true
}
