package com.talderex.isometricviewer.engine

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * A button held down: [onPress] when the finger lands, [onRelease] when it lifts or the gesture is
 * cancelled. With [passThrough] the button still sees the touch (its own pressed look); otherwise
 * the listener takes it.
 */
class PressHoldTouchListener(
    val passThrough: Boolean,
    val onPress: () -> Any?,
    val onRelease: () -> Any?,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                view.isPressed = true
                onPress()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view.isPressed = false
                onRelease()
            }
        }
        return !passThrough
    }
}
