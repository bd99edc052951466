package com.talderex.isometricviewer

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import app.dispatch7.TaskRunnable
import app.worlds.StartupManager
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Objects

/**
 * Builds its hierarchy from XML attributes itself and loads images through a queued startup task.
 */
open class DeferredDraweeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : pc.b_2(context, attrs, defStyleAttr) {

    init {
        sd.a_2.z()
        sd.a_2.z()
        // Every field gets a default first. Attributes absent from XML keep these values.
        with(nc.b_2()) {
            a = context.resources
            b = 300
            c = 0f
            d = null
            e = nc.b_2.q
            f = null
            g = nc.b_2.q
            h = null
            i = nc.b_2.q
            j = null
            k = nc.b_2.q
            l = nc.b_2.r
            m = null
            n = null
            o = null
            p = null

            // Collected during the attribute loop and applied only after it, once all flags are
            // known.
            var progressBarAutoRotateInterval = 0
            var roundedCornerRadius = 0
            var roundTopLeft = true
            var roundTopRight = true
            var roundBottomRight = true
            var roundBottomLeft = true
            var roundTopStart = true
            var roundTopEnd = true
            var roundBottomStart = true
            var roundBottomEnd = true

            if (attrs != null) {
                // Recycled in finally, so the TypedArray is returned even if reading an attribute
                // throws.
                val gdhAttrs = context.obtainStyledAttributes(attrs, com.facebook.drawee.a_2.a)
                try {
                    val indexCount = gdhAttrs.indexCount
                    // Only indices actually set in XML are visited.
                    for (position in 0 until indexCount) {
                        val attr = gdhAttrs.getIndex(position)
                        // Indices into the drawee hierarchy styleable
                        when (attr) {
                            0 -> l = gc.a_2.I(gdhAttrs, attr)

                            6 -> d = gc.a_2.D(context, gdhAttrs, attr)

                            // Wrapped so the drawable appears only in the pressed state. Without
                            // one, o is null.
                            8 -> {
                                val drawable = gc.a_2.D(context, gdhAttrs, attr)
                                if (drawable == null) {
                                    o = null
                                } else {
                                    val pressedOverlay = StateListDrawable()
                                    pressedOverlay.addState(intArrayOf(android.R.attr.state_pressed), drawable)
                                    o = pressedOverlay
                                }
                            }

                            10 -> j = gc.a_2.D(context, gdhAttrs, attr)

                            2 -> b = gdhAttrs.getInt(attr, 0)

                            28 -> c = gdhAttrs.getFloat(attr, 0f)

                            7 -> e = gc.a_2.I(gdhAttrs, attr)

                            12 -> f = gc.a_2.D(context, gdhAttrs, attr)

                            13 -> g = gc.a_2.I(gdhAttrs, attr)

                            3 -> h = gc.a_2.D(context, gdhAttrs, attr)

                            4 -> i = gc.a_2.I(gdhAttrs, attr)

                            11 -> k = gc.a_2.I(gdhAttrs, attr)

                            9 ->
                                progressBarAutoRotateInterval =
                                    gdhAttrs.getInteger(attr, progressBarAutoRotateInterval)

                            1 -> m = gc.a_2.D(context, gdhAttrs, attr)

                            5 -> {
                                val drawable = gc.a_2.D(context, gdhAttrs, attr)
                                // A single drawable becomes a one-element list.
                                n = if (drawable == null) null else Arrays.asList(drawable)
                            }

                            14 -> gc.a_2.H(this).b = gdhAttrs.getBoolean(attr, false)

                            24 -> roundedCornerRadius = gdhAttrs.getDimensionPixelSize(attr, roundedCornerRadius)

                            20 -> roundTopLeft = gdhAttrs.getBoolean(attr, roundTopLeft)

                            21 -> roundTopRight = gdhAttrs.getBoolean(attr, roundTopRight)

                            16 -> roundBottomLeft = gdhAttrs.getBoolean(attr, roundBottomLeft)

                            17 -> roundBottomRight = gdhAttrs.getBoolean(attr, roundBottomRight)

                            22 -> roundTopStart = gdhAttrs.getBoolean(attr, roundTopStart)

                            19 -> roundTopEnd = gdhAttrs.getBoolean(attr, roundTopEnd)

                            18 -> roundBottomStart = gdhAttrs.getBoolean(attr, roundBottomStart)

                            15 -> roundBottomEnd = gdhAttrs.getBoolean(attr, roundBottomEnd)

                            23 -> {
                                val roundingParams = gc.a_2.H(this)
                                roundingParams.d = gdhAttrs.getColor(attr, 0)
                                roundingParams.a = 1
                            }

                            27 -> {
                                val roundingParams = gc.a_2.H(this)
                                val borderWidth = gdhAttrs.getDimensionPixelSize(attr, 0).toFloat()
                                vb.h_2.b("the border width cannot be < 0", borderWidth >= 0f)
                                roundingParams.e = borderWidth
                            }

                            25 -> gc.a_2.H(this).f = gdhAttrs.getColor(attr, 0)

                            26 -> {
                                val roundingParams = gc.a_2.H(this)
                                val borderPadding = gdhAttrs.getDimensionPixelSize(attr, 0).toFloat()
                                vb.h_2.b("the padding cannot be < 0", borderPadding >= 0f)
                                roundingParams.g = borderPadding
                            }

                            else -> {}
                        }
                    }
                } finally {
                    gdhAttrs.recycle()

                    // Resolve start/end corner flags against the layout direction
                    if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        // A corner stays rounded only if both its physical flag and its start/end
                        // flag allow it. In RTL, start maps to the right side. For example,
                        // roundTopStart = false clears the top-right corner.
                        roundTopLeft = roundTopLeft && roundTopEnd
                        roundTopRight = roundTopRight && roundTopStart
                        roundBottomRight = roundBottomRight && roundBottomStart
                        roundBottomLeft = roundBottomLeft && roundBottomEnd
                    } else {
                        roundTopLeft = roundTopLeft && roundTopStart
                        roundTopRight = roundTopRight && roundTopEnd
                        roundBottomRight = roundBottomRight && roundBottomEnd
                        roundBottomLeft = roundBottomLeft && roundBottomStart
                    }
                }
            }
            // j is replaced only when it is set and the interval is positive. An interval of 0
            // leaves it as read.
            if (j != null && progressBarAutoRotateInterval > 0) {
                val rotatingImage = mc.b_2(Objects.requireNonNull(j))
                rotatingImage.i = 0f
                rotatingImage.j = false
                rotatingImage.g = progressBarAutoRotateInterval
                rotatingImage.h = true
                j = rotatingImage
            }
            // A radius of 0 leaves the corner array untouched. The array is allocated once and
            // reused.
            if (roundedCornerRadius > 0) {
                val roundingParams = gc.a_2.H(this)
                val topLeft = if (roundTopLeft) roundedCornerRadius.toFloat() else 0f
                val topRight = if (roundTopRight) roundedCornerRadius.toFloat() else 0f
                val bottomRight = if (roundBottomRight) roundedCornerRadius.toFloat() else 0f
                val bottomLeft = if (roundBottomLeft) roundedCornerRadius.toFloat() else 0f
                if (roundingParams.c == null) {
                    roundingParams.c = FloatArray(8)
                }
                val radii = roundingParams.c
                // Each corner takes two slots, in order top-left, top-right, bottom-right,
                // bottom-left. For example, radius 12 with only the top corners enabled gives
                // [12,12,12,12,0,0,0,0].
                radii[1] = topLeft
                radii[0] = topLeft
                radii[3] = topRight
                radii[2] = topRight
                radii[5] = bottomRight
                radii[4] = bottomRight
                radii[7] = bottomLeft
                radii[6] = bottomLeft
            }
            sd.a_2.z()
            setAspectRatio(c)
            val overlays = n
            // Every overlay must be non-null. requireNonNull throws before the hierarchy is built.
            if (overlays != null) {
                for (overlay in overlays) {
                    Objects.requireNonNull(overlay)
                }
            }
            // Set last, after all fields and rounding values are final.
            setHierarchy(nc.a_2(this))
            sd.a_2.z()
        }
    }

    fun setImageRequest(imageRequest: rd.d_2) {
        // A fresh token becomes the view's tag on every call, so a later request replaces it. The
        // queued task receives the same token.
        val token: Any? = Any().apply {
            setTag(this)
        }
        // The existing controller is cleared before the new request is queued.
        setController(null)
        // Held weakly so a pending task does not keep the view from being collected.
        val drawee = WeakReference(this)
        StartupManager.enqueueStartup(
            context,
            TaskRunnable(17, drawee, token, imageRequest)
        )
    }

    override fun setImageURI(uri: Uri?) {
        // A null or empty Uri clears the tag and controller, leaving no earlier token on the view.
        if (uri == null || uri == Uri.EMPTY) {
            setTag(null)
            setController(null)
            return
        }
        setImageRequest(rd.e_2.c(uri).a())
    }

}
