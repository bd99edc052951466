/*
 * Outline processor for night images, where the constructor variant serves as the outline colour.
 * visitPixel is the neighbour check of a flood fill: it uses a shared visited array, appends
 * indices to a queue and holds the queue length in a Ref.IntRef, so the caller sees the growth.
 */
package app.buildings

import android.graphics.Color
import app.config.StringToken
import kotlin.jvm.internal.Ref
import render.OutlineBitmapProcessor

internal class BuildingNightImagePostprocessor(private val variant: Int) : OutlineBitmapProcessor() {
    /** The variant is the colour the outline takes. */
    val tintColor: Int get() = variant

    /**
     * The key includes the variant, so outputs with different tints never share a cache entry.
     */
    fun buildCacheKey(): StringToken = StringToken("BuildingNightImagePostprocessor:$variant:v2")

    companion object {
        // Queues the pixel at [i] once when it is opaque and bright or nearly white.
        @JvmStatic
        fun visitPixel(
            visited: BooleanArray,
            processor: BuildingNightImagePostprocessor,
            pixels: IntArray,
            queue: IntArray,
            queueSize: Ref.IntRef,
            i: Int
        ) {
            if (visited[i]) return
            val pixel = pixels[i]
            if (Color.alpha(pixel) == 0) return
            val r = Color.red(pixel)
            val g = Color.green(pixel)
            val b = Color.blue(pixel)
            val luma = (r + g + b) / 3
            val chroma = maxOf(r, g, b) - minOf(r, g, b)
            // Very bright pixels always pass, and fairly bright ones pass only when nearly grey.
            // For example, (240,200,210) has luma 216 and chroma 40, so it is queued, while
            // (255,180,200) has luma 211 and is rejected.
            if (luma >= 242 || (luma >= 214 && chroma <= 58)) {
                visited[i] = true
                queue[queueSize.element++] = i
            }
        }
    }
}
