/*
 * Lays out a row of views left to right, centred as a group, with each visible child no wider than
 * an equal share of the row. When the row or any descendant has the editorOperationsStrip id, the
 * usual LinearLayout measuring and layout run instead. Both passes read visibleChildren, so GONE
 * children take no space.
 */
package com.talderex.isometricviewer.engine

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.talderex.buildingsformcpe.R
import kotlin.math.max

class SceneActionRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        // Lets separate touches go to different children at the same time.
        isMotionEventSplittingEnabled = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (findViewById<View?>(R.id.editorOperationsStrip) != null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val totalWidth = MeasureSpec.getSize(widthMeasureSpec)
        val visibleChildren = visibleChildren
        // For example, 300 px across 4 visible children gives 75 px each; with no visible children
        // the divisor is held at 1.
        val fairWidth = (totalWidth / visibleChildren.size.coerceAtLeast(1)).coerceAtLeast(1)
        var measuredHeight = 0
        visibleChildren.forEach { child ->
            val params = child.layoutParams
            // Clamping to 1..fairWidth turns MATCH_PARENT (-1) and WRAP_CONTENT (-2) into 1 px.
            val width = params.width.coerceIn(1, fairWidth)
            child.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, params.height)
            )
            measuredHeight = max(measuredHeight, child.measuredHeight)
        }
        setMeasuredDimension(totalWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (findViewById<View?>(R.id.editorOperationsStrip) != null) {
            super.onLayout(changed, left, top, right, bottom)
            return
        }
        val visibleChildren = visibleChildren
        // Leftover width is split evenly on both sides: a 300 px row with children totalling 240
        // px starts at x = 30.
        var x = (width - visibleChildren.sumOf(View::getMeasuredWidth)) / 2
        visibleChildren.forEach { child ->
            child.layout(x, 0, x + child.measuredWidth, child.measuredHeight)
            x += child.measuredWidth
        }
    }

    val visibleChildren: List<View>
        get() = (0 until childCount).map(::getChildAt).filter { it.visibility != GONE }
}
