/*
 * An image button that paints a text caption centred along its bottom edge over its icon. Each
 * setter changes the caption's text, colour or typeface and then invalidates, so the next onDraw
 * repaints with it. The caption text also becomes the content description.
 */
package com.talderex.isometricviewer.engine

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/** An engine control: an icon with a caption under it, drawn at its own opacity. */
class SceneActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageButton(context, attrs) {
    var controlAlpha = 1f
    private var caption: String? = null
    private val captionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        // The size is 11 scaled pixels: multiplying by scaledDensity makes the caption follow the
        // user's font-size setting.
        textSize = 11 * resources.displayMetrics.scaledDensity
    }

    fun setCaptionResource(resId: Int) {
        caption = context.getString(resId)
        contentDescription = caption
        invalidate()
    }

    fun setCaptionColor(color: Int) {
        captionPaint.color = color
        invalidate()
    }

    fun setCaptionTypeface(typeface: Typeface) {
        captionPaint.typeface = typeface
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The baseline sits one descent above the bottom, so letters with tails end at the bottom
        // edge. With no caption set, only the icon is drawn.
        caption?.let { canvas.drawText(it, width / 2f, height - captionPaint.descent(), captionPaint) }
    }
}
