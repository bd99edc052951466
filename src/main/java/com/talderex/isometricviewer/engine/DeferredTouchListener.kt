package com.talderex.isometricviewer.engine

import android.view.MotionEvent
import android.view.View

internal class DeferredTouchListener(
    private val flag: kotlin.jvm.internal.Ref.BooleanRef,
    private val holder: kotlin.jvm.internal.Ref.ObjectRef<*>,
    private val mode: Int
) : View.OnTouchListener {
    /**
     * Every mode does the same thing. While flag.element is false the touch is consumed and reported
     * handled. Otherwise false lets the view handle it.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (mode) {
            0 -> if (!flag.element) {
                PlacementSettingsUi.animateLockedControl(holder)
                true
            } else false
            1 -> if (!flag.element) {
                PlacementSettingsUi.animateLockedControl(holder)
                true
            } else false
            2 -> if (!flag.element) {
                PlacementSettingsUi.animateLockedControl(holder)
                true
            } else false
            else -> if (!flag.element) {
                PlacementSettingsUi.animateLockedControl(holder)
                true
            } else false
        }
    }
}
