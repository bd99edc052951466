package com.talderex.isometricviewer.engine

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

/**
 * The engine's root layout (activity_main's root_layout): the GL view under the controls. Fingers that come down on
 * a control are ignored by the GL view (ViewerGlSurfaceView filters them out of the events it passes on); a tap on a
 * disabled control goes to the unavailable-click handler, and a second finger in one gesture to the
 * multiple-pointers handler (the editor cancels its touch then).
 */
class ViewerTouchLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    /** The filtered sequence the GL view is forwarding (its down time). */
    @JvmField val pointerCoords = PointerCoordsUtil()
    /** Ids of the pointers that came down on a control rather than on the scene. */
    @JvmField val ignoredPointers: MutableSet<Int> = HashSet()
    /** True once a gesture on the scene had more than one finger, until the next gesture starts. */
    @JvmField var multiplePointersInGesture = false
    private var onMultiplePointers: (() -> Any?)? = null
    private var unavailableClick: ((Any?) -> Any?)? = null
    private val hit = Rect()

    fun setOnMultiplePointers(callback: (() -> Any?)?) {
        onMultiplePointers = callback
    }

    fun setUnavailableClick(handler: ((Any?) -> Any?)?) {
        unavailableClick = handler
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                ignoredPointers.clear()
                multiplePointersInGesture = false
                pointerDown(event, event.actionIndex)
            }
            MotionEvent.ACTION_POINTER_DOWN -> pointerDown(event, event.actionIndex)
        }
        return false
    }

    /** A finger on a control is ignored by the scene; on a disabled control it reports the tap. */
    private fun pointerDown(event: MotionEvent, index: Int) {
        val control = controlAt(event.getX(index).toInt(), event.getY(index).toInt())
        if (control != null) {
            ignoredPointers.add(event.getPointerId(index))
            if (!control.isEnabled) unavailableClick?.invoke(control)
            return
        }
        val onScene = (0 until event.pointerCount).count { !ignoredPointers.contains(event.getPointerId(it)) }
        if (onScene > 1 && !multiplePointersInGesture) {
            multiplePointersInGesture = true
            onMultiplePointers?.invoke()
        }
    }

    /** The topmost visible control under a point, searching into groups; null over the scene. */
    private fun controlAt(x: Int, y: Int): View? {
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (child is android.opengl.GLSurfaceView || child.visibility != View.VISIBLE) continue
            child.getHitRect(hit)
            if (!hit.contains(x, y)) continue
            return find(child, x - child.left, y - child.top) ?: continue
        }
        return null
    }

    private fun find(view: View, x: Int, y: Int): View? {
        if (view is android.view.ViewGroup) {
            for (i in view.childCount - 1 downTo 0) {
                val child = view.getChildAt(i)
                if (child.visibility != View.VISIBLE) continue
                child.getHitRect(hit)
                if (hit.contains(x, y)) find(child, x - child.left, y - child.top)?.let { return it }
            }
            return if (view.isClickable) view else null
        }
        return if (view.isClickable || !view.isEnabled) view else null
    }
}
