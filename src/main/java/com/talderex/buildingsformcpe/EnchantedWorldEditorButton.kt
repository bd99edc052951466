/*
 * Draws a pressable game-style button whose body, edge lines and label are painted by hand, with a
 * diagonal light band sweeping across the body every 2.3 seconds. drawBase paints the body and
 * drawLabel paints the edge lines and text. On Android Q and later with a hardware canvas, both
 * are recorded once into the two render nodes of a DisplayListHolder and replayed, and drawShimmer
 * paints live between them. Any invalidate, layout, size or drawable-state change marks that
 * recording dirty, but animation frames call the superclass invalidate so only the shimmer is
 * redrawn. The animator starts on attach, pauses while hidden and is cancelled on detach.
 */
package com.talderex.buildingsformcpe

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatTextView

import app.buildings.DisplayListHolder

import fonts.FontLoader

import kotlin.math.max
import kotlin.math.min

class EnchantedWorldEditorButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private   val density       = resources.displayMetrics.density
    private   val fillPaint     = Paint(Paint.ANTI_ALIAS_FLAG)
    private   val shimmerPaint  = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * shimmerMatrix slides the shimmer gradient sideways each frame, and gradientMatrix shifts the
     * body gradient down by the press depth.
     */
    private   val shimmerMatrix = Matrix()
    private val gradientMatrix = Matrix()
    private var bodyGradient: LinearGradient? = null
    private var shimmerGradient: LinearGradient? = null
    private var shimmerAnimator: ValueAnimator? = null
    /**
     * Latest animator value in 0..1, which drawShimmer reads to place the band.
     */
    private var animatedFraction = 0f
    private var renderNodes: DisplayListHolder? = null
    /**
     * Set when the recorded nodes may no longer match size, layout or press state; onDraw
     * re-records only while it is set, then clears it.
     */
    private var cacheDirty = true
    /**
     * Counts how many times onDraw has re-recorded both nodes.
     */
    internal var cacheRecordingCount = 0
        private set

    init {
        gravity = Gravity.CENTER
        isClickable = true
        isFocusable = true
        setTextColor(Color.WHITE)
        setShadowLayer(dp(1f), dp(1f), dp(1f), 0xcc170520.toInt())
        FontLoader.load(R.font.pixelify_sans, context)?.let(::setTypeface)
        // No view background, so every visible part of the button comes from onDraw.
        background = null
        includeFontPadding = false
        setPadding(dp(12f).toInt(), 0, dp(12f).toInt(), dp(2f).toInt())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero size keeps the previous gradients, because both are built from w and h.
        if (w <= 0 || h <= 0) {
            return
        }
        cacheDirty = true
        // Spans the unpressed body rectangle from dp(4) down to h - dp(7); drawBase shifts it by
        // the press depth.
        bodyGradient =
            LinearGradient(
                0f,
                dp(4f),
                0f,
                h - dp(7f),
                intArrayOf(0xff71458f.toInt(), 0xff59346f.toInt(), 0xff452753.toInt()),
                null,
                Shader.TileMode.CLAMP
            )
        // Runs from bottom-left (-0.42w, h) to top-right (0.08w, 0), so at rest the band lies left
        // of the view; CLAMP keeps the transparent end colours beyond the stops.
        shimmerGradient =
            LinearGradient(
                -w * 0.42f,
                h.toFloat(),
                w * 0.08f,
                0f,
                intArrayOf(
                    Color.TRANSPARENT,
                    0x2459d8ff,
                    0x80e8d7ff.toInt(),
                    0x3858a7ff,
                    Color.TRANSPARENT
                ),
                floatArrayOf(0f, 0.30f, 0.49f, 0.68f, 1f),
                Shader.TileMode.CLAMP
            )
        shimmerPaint.shader = shimmerGradient
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startShimmer()
    }

    override fun onDetachedFromWindow() {
        // Clearing the holder and marking the cache dirty makes a later attach create and record
        // fresh nodes, and nulling the animator lets startShimmer build a new one.
        shimmerAnimator?.cancel()
        shimmerAnimator = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            renderNodes?.discardDisplayLists()
        }
        renderNodes = null
        cacheDirty = true
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Visible but not yet attached does nothing here, because onAttachedToWindow starts the
        // shimmer then.
        if (visibility == VISIBLE && isAttachedToWindow) {
            startShimmer()
        } else if (visibility != VISIBLE) {
            shimmerAnimator?.pause()
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == VISIBLE && isAttachedToWindow) {
            startShimmer()
        } else {
            // Pausing rather than cancelling lets startShimmer resume from the current fraction.
            shimmerAnimator?.pause()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        cacheDirty = true
    }

    /**
     * Both invalidate overloads mark the cache dirty, so any outside redraw request re-records the
     * base and label.
     */
    override fun invalidate() {
        cacheDirty = true
        super.invalidate()
    }

    override fun invalidate(l: Int, t: Int, r: Int, b: Int) {
        cacheDirty = true
        super.invalidate(l, t, r, b)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Press state changes the depth used by all three draw steps, so the cached nodes must be
        // re-recorded.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // RenderNode drawing needs API 29 and a hardware canvas, and a zero size would record
        // empty nodes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            canvas.isHardwareAccelerated &&
            width > 0 &&
            height > 0
        ) {
            // Base and label are cached in render nodes; the shimmer is drawn live between them.
            val holder = renderNodes ?: DisplayListHolder().also { renderNodes = it }
            if (cacheDirty) {
                val recordingWidth = width
                val recordingHeight = height
                // The size is read once, so both nodes are recorded at matching dimensions.
                listOf(
                    holder.primaryNode to ::drawBase,
                    holder.secondaryNode to ::drawLabel
                ).forEach { (node, draw) ->
                    node.setPosition(0, 0, recordingWidth, recordingHeight)
                    val recordingCanvas = node.beginRecording(recordingWidth, recordingHeight)
                    // finally ends the recording even if a draw throws, so the node is never left
                    // mid-recording.
                    try {
                        draw(recordingCanvas)
                    } finally {
                        node.endRecording()
                    }
                }
                cacheDirty = false
                cacheRecordingCount += 1
            }

            // This order puts the shimmer above the body and below the edge lines and text.
            canvas.drawRenderNode(holder.primaryNode)
            drawShimmer(canvas)
            canvas.drawRenderNode(holder.secondaryNode)
            return
        }

        // The software path draws the same three layers fresh on every frame.
        drawBase(canvas)
        drawShimmer(canvas)
        drawLabel(canvas)
    }

    private fun drawBase(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0f || h <= 0f) {
            return
        }
        // When pressed, the inner parts shift down dp(3) while the dark outer frame stays put; at
        // density 2 the highlight's bottom moves from h - 8 to h - 2.
        val depth = if (isPressed) dp(3f) else 0f
        val radius = dp(4f)

        with(fillPaint) {
            shader = null
            color = 0xff211628.toInt()
            canvas.drawRoundRect(0f, 0f, w, h, radius, radius, this)
            color = if (isPressed) 0xff4a315c.toInt() else 0xffd7b9ff.toInt()
            canvas.drawRoundRect(dp(1f), dp(1f) + depth, w - dp(1f), h - dp(4f) + depth, dp(3f), dp(3f), this)
            color = if (isPressed) 0xffba8cf2.toInt() else 0xff4a315c.toInt()
            canvas.drawRoundRect(dp(4f), dp(5f) + depth, w - dp(1f), h - dp(4f) + depth, dp(2f), dp(2f), this)
        }

        val left = dp(4f)
        val top = dp(4f) + depth
        val right = w - dp(4f)
        val bottom = h - dp(7f) + depth
        // The body gradient was built for the unpressed rectangle, so it is translated by the same
        // depth to stay aligned.
        gradientMatrix.setTranslate(0f, depth)
        bodyGradient?.setLocalMatrix(gradientMatrix)
        fillPaint.shader = bodyGradient
        canvas.drawRect(left, top, right, bottom, fillPaint)

        fillPaint.shader = null
        val step = dp(10f)
        var shapeY = top
        var row = 0
        // Tiles the body with dp(10) squares, and min trims the last row and column at the bottom
        // and right edges.
        while (shapeY < bottom) {
            var shapeX = left
            var column = 0
            while (shapeX < right) {
                fillPaint.color =
                    when ((column * 3 + row * 2) % 5) {
                        0 -> 0x1459d6ff
                        2 -> 0x18300b45
                        else -> 0x0affffff
                    }
                canvas.drawRect(shapeX, shapeY, min(shapeX + step, right), min(shapeY + step, bottom), fillPaint)
                shapeX += step
                column++
            }
            shapeY += step
            row++
        }
    }

    /** The base, as a layer of its own (EditorButtonDrawFunction layer 0). */
    internal fun drawBackground(canvas: Canvas) = drawBase(canvas)

    /** The edge lines and the label (EditorButtonDrawFunction's other layer). */
    internal fun drawBorders(canvas: Canvas) = drawLabel(canvas)

    private fun drawShimmer(canvas: Canvas) {
        val w = width.toFloat()
        val depth = if (isPressed) dp(3f) else 0f
        val left = dp(4f)
        val top = dp(4f) + depth
        val right = w - dp(4f)
        val bottom = height - dp(7f) + depth
        // The clip keeps the band inside the body, and restoring afterwards keeps the clip from
        // affecting the label drawn next.
        val saveCount = canvas.save()
        canvas.clipRect(left, top, right, bottom)
        shimmerMatrix.reset()
        // At fraction 0 the band moves by -0.65w and spans -1.07w to -0.57w, off the left edge; at
        // fraction 1 it moves by 1.5w to span 1.08w to 1.58w, off the right, so each cycle sweeps
        // fully across.
        shimmerMatrix.setTranslate((animatedFraction * 2.15f - 0.65f) * w, 0f)
        shimmerGradient?.setLocalMatrix(shimmerMatrix)
        canvas.drawRect(left, top, right, bottom, shimmerPaint)
        canvas.restoreToCount(saveCount)
    }

    private fun drawLabel(canvas: Canvas) {
        val depth = if (isPressed) dp(3f) else 0f
        val left = dp(4f)
        val top = dp(4f) + depth
        val right = width - dp(4f).toFloat()
        val bottom = height - dp(7f) + depth

        fillPaint.shader = null
        fillPaint.color = 0x55f3deff
        // A 1-dp light line along the body's top and a dark line along its bottom.
        canvas.drawRect(left, top, right, top + dp(1f), fillPaint)
        fillPaint.color = 0x75310f42
        canvas.drawRect(left, bottom - dp(1f), right, bottom, fillPaint)

        // super.onDraw draws the TextView text; when pressed it is translated by depth so the
        // label moves down with the body.
        if (!isPressed) {
            super.onDraw(canvas)
            return
        }
        val saveCount = canvas.save()
        canvas.translate(0f, depth)
        super.onDraw(canvas)
        canvas.restoreToCount(saveCount)
    }

    private fun startShimmer() {
        // Both the view and its window must be visible; otherwise a later visibility callback
        // starts the shimmer.
        if (!isShown || windowVisibility != VISIBLE) {
            return
        }
        // An existing animator is only resumed, never duplicated.
        shimmerAnimator?.let { animator ->
            if (animator.isPaused) {
                animator.resume()
            }
            return
        }
        shimmerAnimator =
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 2_300L
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener {
                    this@EnchantedWorldEditorButton.animatedFraction = it.animatedValue as Float
                    // super.invalidate skips this class's override, so cacheDirty stays false and
                    // onDraw replays the recorded nodes, redrawing only the shimmer.
                    super.invalidate()
                }
                start()
            }
    }

    /**
     * Converts dp to pixels, never below 1px: at density 0.75, dp(1f) gives 1 rather than 0.75.
     */
    private fun dp(value: Float): Float =
        max(1f, value * density)

    private companion object {
        const val DEFAULT_STATE = 0
    }
}
