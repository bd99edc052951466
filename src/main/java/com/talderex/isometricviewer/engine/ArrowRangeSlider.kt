/*
 * Draws a vertical two-thumb range slider on top of RangeSlider and handles the dragging. The top
 * thumb is an arrow left of a center rail and the bottom thumb is an arrow to its right, each
 * showing a label and its rounded value. A touch picks a thumb by which side of the rail it lands
 * on. Moves are measured from where the drag started, rounded to whole numbers and clamped so the
 * thumbs never cross. Changes go out through onRangeChanged during a drag and onRangeReleased at
 * the end, and a touch that changes nothing counts as a click.
 */
package com.talderex.isometricviewer.engine

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import com.talderex.buildingsformcpe.R
import kotlin.math.roundToInt

class ArrowRangeSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RangeSlider(context, attrs, defStyle) {
    /**
     * Holds the display density, which all the dp-based sizes below are multiplied by.
     */
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    /**
     * Chooses which thumb a drag moves and which thumb is drawn as pressed.
     */
    private var isTopThumbActive = true

    private var dragStartY = 0f
    /**
     * Holds the starting value of whichever thumb is being dragged, the bottom one included.
     */
    private var dragStartTopValue = 0f
    private var rangeChangedByDrag = false

    private val halfHandle
        get() = density * 24f

    private val gap
        get() = density * 4f

    private val railX
        get() = width / 2f

    private val trackTop
        get() = paddingTop + halfHandle

    /**
     * Kept at least 1 px below trackTop, so the track span used as a divisor in drawing and
     * dragging is never zero or negative.
     */
    private val trackBottom: Float
        get() {
            val value = height - paddingBottom - halfHandle
            return if (value < trackTop + 1f) trackTop + 1f else value
        }

    init {
        isClickable = true
    }

    /**
     * The minimum value maps to trackBottom and the maximum to trackTop. For example, with range
     * 0..100, value 25 and track 50..250, normalized is 0.25, so y = 250 - 0.25 * 200 = 200. A
     * range below 1 is treated as 1 to avoid dividing by zero.
     */
    fun valueToY(isTop: Boolean): Float {
        val value = if (isTop) topValue else bottomValue
        val range = (maxValue - minValue).coerceAtLeast(1f)
        val normalized = ((value - minValue) / range).coerceIn(0f, 1f)
        return trackBottom - normalized * (trackBottom - trackTop)
    }

    /**
     * Each thumb is 48 dp tall around its value's y. The top thumb fills the left half up to the
     * rail and the bottom thumb fills the right half.
     */
    fun thumbRect(isTop: Boolean): RectF {
        val center = valueToY(isTop)
        return if (isTop) {
            RectF(
                paddingLeft.toFloat(),
                center - halfHandle,
                railX,
                center + halfHandle
            )
        } else {
            RectF(
                railX,
                center - halfHandle,
                (width - paddingRight).toFloat(),
                center + halfHandle
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        paint.strokeWidth = 4f * density
        paint.strokeCap = Paint.Cap.ROUND

        paint.color = Color.rgb(82, 96, 107)
        canvas.drawLine(railX, trackTop, railX, trackBottom, paint)

        // The green segment marks the selected range between the two thumbs.
        paint.color = Color.rgb(113, 169, 57)
        canvas.drawLine(railX, valueToY(true), railX, valueToY(false), paint)

        drawThumb(canvas, true)
        drawThumb(canvas, false)
    }

    /**
     * Draws one thumb: an arrow fill, an optional drawable clipped to the arrow, an outline, and
     * then the label and value text. Colors and stroke width change while this thumb is being
     * dragged.
     */
    private fun drawThumb(canvas: Canvas, isTop: Boolean) {
        val rect = thumbRect(isTop)
        val isPressed = activePointerId != -1 && isTopThumbActive == isTop
        val arrowWidth = 8f * density

        val pointX = if (isTop) {
            rect.right - arrowWidth
        } else {
            rect.left + arrowWidth
        }

        path.reset()

        // The five-point outline puts the arrow tip on the rail side, centered vertically.
        if (isTop) {
            path.moveTo(rect.left, rect.top)
            path.lineTo(pointX, rect.top)
            path.lineTo(rect.right, rect.centerY())
            path.lineTo(pointX, rect.bottom)
            path.lineTo(rect.left, rect.bottom)
        } else {
            path.moveTo(rect.right, rect.top)
            path.lineTo(pointX, rect.top)
            path.lineTo(rect.left, rect.centerY())
            path.lineTo(pointX, rect.bottom)
            path.lineTo(rect.right, rect.bottom)
        }

        path.close()

        val game = if (isPressed) gameThumbPressed else gameThumb

        paint.style = Paint.Style.FILL
        paint.color = if (!isPressed) Color.rgb(49, 63, 72) else Color.rgb(47, 111, 59)

        canvas.drawPath(path, paint)

        // The clip keeps the drawable inside the arrow shape, and restoreToCount removes the clip
        // before the outline is drawn.
        if (game != null) {
            val saved = canvas.save()
            canvas.clipPath(path)

            game.setBounds(
                rect.left.toInt(),
                rect.top.toInt(),
                rect.right.toInt(),
                rect.bottom.toInt()
            )

            game.draw(canvas)

            canvas.restoreToCount(saved)
        }

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = if (isPressed) 2f * density else 1f * density

        paint.color = if (!isPressed) Color.rgb(146, 158, 168) else Color.rgb(163, 216, 92)

        canvas.drawPath(path, paint)

        paint.style = Paint.Style.FILL
        paint.color = if (!isPressed && gameThumb != null) gameTextColor else Color.WHITE
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = Typeface.DEFAULT_BOLD

        // The text is centered in the rectangular body between the outer edge and the base of the
        // arrow, and is never placed over the tip.
        val textCenterX = ((if (isTop) rect.left else rect.right) + pointX) / 2f

        val textWidth = (rect.width() - arrowWidth - gap * 2).coerceAtLeast(1f)

        val labelSize = 10f
        val valueSize = 16f

        val label = context.getString(
            if (isTop) R.string.scene_top else R.string.scene_bottom
        )

        drawFittedText(
            textWidth,
            canvas,
            textCenterX,
            label,
            labelSize,
            rect.centerY() - 10f * density
        )

        drawFittedText(
            textWidth,
            canvas,
            textCenterX,
            (if (isTop) topValue else bottomValue).roundToInt().toString(),
            valueSize,
            rect.centerY() + arrowWidth
        )
    }

    /**
     * When text is too wide, its size is scaled down in proportion. For example, text that
     * measures 120 px against a 90 px limit is scaled to 0.75 of its size.
     */
    private fun drawFittedText(
        maxWidth: Float,
        canvas: Canvas,
        x: Float,
        text: String,
        textSize: Float,
        y: Float
    ) {
        paint.textSize = textSize * resources.displayMetrics.scaledDensity

        val measuredWidth = paint.measureText(text)

        if (measuredWidth > maxWidth) {
            paint.textSize *= maxWidth / measuredWidth
        }

        // Ascent is negative, so subtracting the average of descent and ascent moves the baseline
        // down until the glyphs are centered on y.
        val ascent = paint.ascent()

        // Vertically center the text on y.
        canvas.drawText(
            text,
            x,
            y - (paint.descent() + ascent) / 2f,
            paint
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false for a touch outside the chosen thumb leaves the whole gesture to
                // other views.
                isTopThumbActive = event.x < railX
                if (!thumbRect(isTopThumbActive).contains(event.x, event.y)) {
                    return false
                }
                onRangeDragStarted?.invoke()
                activePointerId = event.getPointerId(event.actionIndex)
                dragStartY = event.y
                dragStartTopValue = if (isTopThumbActive) topValue else bottomValue
                rangeChangedByDrag = false
                // Stops a scrolling parent from taking over the gesture while a thumb is being
                // dragged.
                parent?.requestDisallowInterceptTouchEvent(true)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                if (activePointerId == -1) return true

                val pointerIndex = event.findPointerIndex(activePointerId)
                if (pointerIndex == -1) {
                    endDrag(false)
                    return true
                }

                // The change is measured from the start of the drag, not from the last move, so
                // rounding does not add up. For example, with range 0..100 and a 200 px track,
                // dragging up 30 px gives deltaValue -15 and raises the value by 15.
                val deltaY = event.getY(pointerIndex) - dragStartY
                if (!deltaY.isFinite()) return true

                val deltaValue = deltaY * (maxValue - minValue) / (trackBottom - trackTop)
                // Dragged values snap to whole numbers.
                val targetValue = (dragStartTopValue - deltaValue).roundToInt().toFloat()
                val previousTopValue = if (isTopThumbActive) topValue else bottomValue

                // The top thumb is clamped to bottomValue..maxValue and the bottom thumb to
                // minValue..topValue, so the thumbs can meet but never cross.
                if (isTopThumbActive) {
                    topValue = targetValue.coerceIn(bottomValue, maxValue)
                } else {
                    bottomValue = targetValue.coerceIn(minValue, topValue)
                }

                val currentTopValue = if (isTopThumbActive) topValue else bottomValue
                // The listener is told only when the rounded, clamped value really changes.
                if (previousTopValue != currentTopValue) {
                    rangeChangedByDrag = true
                    onRangeChanged?.invoke(bottomValue.roundToInt(), topValue.roundToInt(), true)
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP -> endDrag(true)
            MotionEvent.ACTION_CANCEL -> endDrag(false)
            // If a second finger lifts, the drag goes on. If the dragging finger lifts, the drag
            // ends without a click.
            MotionEvent.ACTION_POINTER_UP -> {
                if (event.getPointerId(event.actionIndex) == activePointerId) {
                    endDrag(false)
                }
            }
        }

        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    /**
     * Runs once per drag, because activePointerId is reset first. A drag that moved a thumb
     * reports onRangeReleased. One that moved nothing counts as a click, but only on ACTION_UP and
     * not on cancel.
     */
    private fun endDrag(releaseDrag: Boolean) {
        if (activePointerId == -1) return
        activePointerId = -1

        if (rangeChangedByDrag) {
            onRangeReleased?.invoke(bottomValue.roundToInt(), topValue.roundToInt())
        } else if (releaseDrag) {
            super.performClick()
        }

        parent?.requestDisallowInterceptTouchEvent(false)
        invalidate()
    }
}
