/*
 * Floating action button painted over a drawable that follows the button's state. onDraw draws the
 * drawable under the normal content using the view's current drawable state, and state changes
 * trigger a redraw once the view is laid out.
 */
package com.talderex.buildingsformcpe

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ProgressCallback2

import compat.DrawableLoader

class GameFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FloatingActionButton(context, attrs) {

    /**
     * mutate gives this view its own drawable state, so setting state here leaves other drawables
     * loaded from the same resource unchanged.
     */
    private val backgroundDrawable: Drawable =
        DrawableLoader.getDrawable(R.drawable.bg_game_catalog_primary, context)!!.mutate()

    init {
        // Corners are 4dp, converted to pixels with the display density.
        shapeAppearanceModel =
            shapeAppearanceModel
                .toBuilder()
                .setAllCornerSizes(4f * resources.displayMetrics.density)
                .build()
        compatElevation = 0f
        ProgressCallback2.applyContentDescription(this, contentDescription)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Before the first layout there is nothing to redraw.
        if (isLaidOut) {
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        backgroundDrawable.apply {
            // Drawn first and sized to the whole view, so the content from super.onDraw sits on
            // top.
            state = drawableState
            setBounds(0, 0, width, height)
            draw(canvas)
        }
        super.onDraw(canvas)
    }
}
