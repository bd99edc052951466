/*
 * Switches a two-child row to a vertical stack before each measure pass when the first child would
 * be left with less than 160 dp beside the second.
 */
package com.talderex.buildingsformcpe

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

class SavedSearchControlsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    // Stacks the two children vertically when the first one would get too narrow.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Applies only with exactly two children and a nonzero width mode; otherwise plain
        // LinearLayout measuring runs.
        if (childCount == 2 && MeasureSpec.getMode(widthMeasureSpec) != 0) {
            val queryButton = getChildAt(0)
            val sortButton = getChildAt(1)
            // Measured unconstrained to learn the second child's natural width.
            sortButton.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            )
            val queryParams = queryButton.layoutParams as LayoutParams
            // At density 2, 720 px width, 16 px padding each side, a 200 px second child and 16 px
            // margin leave 472 px, above the 320 px minimum, so the row stays horizontal.
            val availableWidth = MeasureSpec.getSize(widthMeasureSpec) -
                paddingLeft - paddingRight - sortButton.measuredWidth - queryParams.marginEnd
            val minimumWidth = (160f * resources.displayMetrics.density).toInt()
            val shouldStack = availableWidth < minimumWidth

            orientation = if (shouldStack) VERTICAL else HORIZONTAL
            // In a row the first child takes the remaining width by weight; stacked, it fills the
            // width.
            queryParams.width = if (shouldStack) LayoutParams.MATCH_PARENT else 0
            queryParams.weight = if (shouldStack) 0f else 1f
            val sortParams = sortButton.layoutParams as LayoutParams
            sortParams.gravity = Gravity.END
        }

        // Measures with the orientation and params chosen above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
