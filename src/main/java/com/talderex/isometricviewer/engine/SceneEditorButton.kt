/*
 * Draws a button as a centred icon above a fitted label, without calling the inherited onDraw.
 * onDraw asks contentLayout for an icon box and a StaticLayout sized to the width less 10 dp. It
 * then scales the top compound drawable into that box and draws the text at the computed top. The
 * result is cached and reused while its key stays the same.
 */
package com.talderex.isometricviewer.engine

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import com.talderex.buildingsformcpe.R
import androidx.appcompat.widget.AppCompatButton

class SceneEditorButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs, R.attr.buttonStyle) {
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Valid only while layoutKey matches the key built in contentLayout.
     */
    var layoutCache: ContentLayout? = null
    var layoutKey = ""

    override fun onDraw(canvas: Canvas) {
        val scale = resources.displayMetrics.density
        val content = contentLayout((width - 10f * scale).toInt())
        // The top compound drawable is scaled into the icon area above the text
        val drawable = compoundDrawables[1]
        if (drawable != null) {
            val bounds = drawable.bounds
            if (bounds.width() > 0 && bounds.height() > 0) {
                val iconBounds = content.icon
                val iconSave = canvas.save()
                canvas.translate(iconBounds.left, iconBounds.top)
                // Maps the drawable's own bounds onto the icon box; for example, 48 px bounds into
                // a 24 px box gives a scale of 0.5.
                canvas.scale(iconBounds.width() / bounds.width(), iconBounds.height() / bounds.height())
                canvas.translate(-bounds.left.toFloat(), -bounds.top.toFloat())
                drawable.draw(canvas)
                canvas.restoreToCount(iconSave)
            }
        }
        val saveCount = canvas.save()
        // Centres the whole layout horizontally, and centre alignment then centres each line
        // inside it.
        canvas.translate((width - content.text.width) / 2f, content.textTop)
        content.text.draw(canvas)
        canvas.restoreToCount(saveCount)
    }

    private fun contentLayout(textWidth: Int): ContentLayout {
        val actualTextWidth = textWidth.coerceAtLeast(1)
        textPaint.typeface = typeface
        textPaint.color = currentTextColor
        val label = text.toString()
        // Any change in label, view size, font scale or typeface hash forces a new layout.
        val key = "$label/$width/$height/${resources.configuration.fontScale}/${typeface.hashCode()}"
        layoutCache?.takeIf { layoutKey == key }?.let { return it }
        // When no size fits, the last layout tried is used
        var lastCandidate: StaticLayout? = null
        // Tries one line from 12 sp down to 8 sp, then two lines down to 8 sp, then two lines down
        // to 4 sp, in 0.5 sp steps.
        val layout = listOf(1 to 8f, 2 to 8f, 2 to 4f).firstNotNullOfOrNull { (lines, minimum) ->
            var size = 12f
            while (size >= minimum) {
                textPaint.textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    size,
                    resources.displayMetrics
                )
                val candidate = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, actualTextWidth)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setIncludePad(false)
                    .build()
                lastCandidate = candidate
                // A layout fits when it stays within the line limit, leaves 28 dp of height for
                // the icon and margins, and has no line wider than the text width plus 1 px.
                val fits = candidate.lineCount <= lines &&
                    candidate.height <= height - 28f * resources.displayMetrics.density &&
                    (0 until candidate.lineCount).all { candidate.getLineMax(it) <= actualTextWidth + 1 }
                if (fits) return@firstNotNullOfOrNull candidate
                size -= 0.5f
            }
            null
        } ?: checkNotNull(lastCandidate)
        val textTop = height - 6f * resources.displayMetrics.density - layout.height
        // The icon is at most 24 dp, within the width less 16 dp, and 8 dp clear of the text, but
        // never below 1 px.
        val iconSize = minOf(
            24f * resources.displayMetrics.density,
            width - 16f * resources.displayMetrics.density,
            textTop - 8f * resources.displayMetrics.density
        ).coerceAtLeast(1f)
        // Centres the icon in the space above the text less 2 dp; textTop 60 with a 24 px icon
        // gives (60 - 2 - 24) / 2 = 17.
        val iconTop = (textTop - 2f * resources.displayMetrics.density - iconSize) / 2f
        val iconLeft = (width - iconSize) / 2f
        return ContentLayout(RectF(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize), layout, textTop)
            .also {
                layoutCache = it
                layoutKey = key
            }
    }

}
