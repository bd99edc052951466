package com.talderex.isometricviewer.engine

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.velvovik.internal.integration.EditorBlockHotbar
import kotlinx.coroutines.CoroutineScope

/**
 * The block in hand, drawn large at the scene's lower right: a plain square in the block's colour (the block art is
 * not shipped), nothing without a block. A block newly taken rises into view. [scope] is the host's lifecycle scope
 * (the square draws at once and needs none).
 */
class HeldBlockView(context: Context, scope: CoroutineScope) : View(context) {
    private var block: EditorMaterial? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun bindTile(held: EditorMaterial?) {
        if (held === block) return
        block = held
        if (held != null) {
            paint.color = EditorBlockHotbar.blockColor(held)
            translationY = height * 0.25f
            animate().translationY(0f).setDuration(150L).start()
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (block == null) return
        val side = minOf(width, height) * 0.5f
        val left = (width - side) / 2f
        val top = (height - side) / 2f
        canvas.drawRect(left, top, left + side, top + side, paint)
    }
}
