/*
 * Copies a source bitmap into a destination and then recolours the destination with the tint
 * colour of a BuildingNightImagePostprocessor, which this instance must be. A breadth-first flood
 * fill starts from every border pixel, and visitPixel decides which pixels join the queue and
 * marks them in visited. Filled pixels take the tint but keep their own alpha. Unfilled,
 * non-transparent pixels that are bright and lie within two pixels of the fill are blended toward
 * the tint, more strongly at distance 1. The native copyBitmap method is looked up by reflection
 * once and cached in the companion.
 */
package render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.buildings.BuildingNightImagePostprocessor
import app.dispatch6.Assertions
import com.facebook.imagepipeline.nativecode.Bitmaps
import com.facebook.imagepipeline.core.NativeCodeSetup
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.jvm.internal.Ref
import notifications.MathUtils

abstract class OutlineBitmapProcessor {

  fun copyBitmapInto(destBitmap: Bitmap, sourceBitmap: Bitmap) {
    // The native copy is used only when native code is in use and both configs match; otherwise the source
    // is drawn at the origin through a Canvas.
    if (NativeCodeSetup.getUseNativeCode() && destBitmap.config == sourceBitmap.config) {
      try {
        // Looked up on first use and reused on later calls through the companion field.
        if (copyBitmapMethod == null) {
          copyBitmapMethod =
              Bitmaps::class.java.getDeclaredMethod("copyBitmap", Bitmap::class.java, Bitmap::class.java)
        }
        copyBitmapMethod!!.invoke(null, destBitmap, sourceBitmap)
      } catch (e: ClassNotFoundException) {
        // Any reflection failure is reported and the method returns before the tint pass runs.
        Assertions.report("Wrong Native code setup, reflection failed.", e)
        return
      } catch (e: IllegalAccessException) {
        Assertions.report("Wrong Native code setup, reflection failed.", e)
        return
      } catch (e: NoSuchMethodException) {
        Assertions.report("Wrong Native code setup, reflection failed.", e)
        return
      } catch (e: InvocationTargetException) {
        Assertions.report("Wrong Native code setup, reflection failed.", e)
        return
      }
    } else {
      val canvas = Canvas(destBitmap)
      canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, null as Paint?)
    }
    // The cast throws ClassCastException unless this is a BuildingNightImagePostprocessor.
    val processor = this as BuildingNightImagePostprocessor
    val width = destBitmap.width
    val height = destBitmap.height
    val pixelCount = width * height
    val pixels = IntArray(pixelCount)
    val tint = processor.tintColor
    val red = Color.red(tint)
    val green = Color.green(tint)
    val blue = Color.blue(tint)
    destBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
    val visited = BooleanArray(pixelCount)
    // The queue has one slot per pixel; queueSize.element is read as its tail and is advanced through
    // visitPixel.
    val queue = IntArray(pixelCount)
    val queueSize = Ref.IntRef()
    // Flood fill from every border pixel.
    for (x in 0 until width) {
      BuildingNightImagePostprocessor.visitPixel(visited, processor, pixels, queue, queueSize, x)
      // Index of column x on the bottom row: with width 4, height 3 and x 1, (3 - 1) * 4 + 1 = 9.
      BuildingNightImagePostprocessor.visitPixel(visited, processor, pixels, queue, queueSize, (height - 1) * width + x)
    }
    for (y in 0 until height) {
      val rowStart = y * width
      BuildingNightImagePostprocessor.visitPixel(visited, processor, pixels, queue, queueSize, rowStart)
      BuildingNightImagePostprocessor.visitPixel(visited, processor, pixels, queue, queueSize, rowStart + width - 1)
    }
    // Breadth-first pass: head chases queueSize.element, which keeps growing while neighbours are
    // queued.
    var head = 0
    while (head < queueSize.element) {
      val index = queue[head]
      head++
      val x = index % width
      if (x > 0) {
        BuildingNightImagePostprocessor.visitPixel(visited, processor, pixels, queue, queueSize, index - 1)
      }
      if (x < width - 1) {
        BuildingNightImagePostprocessor.visitPixel(visited, processor, pixels, queue, queueSize, index + 1)
      }
      // index >= width excludes the top row, and index < pixelCount - width excludes the bottom
      // row.
      if (index >= width) {
        BuildingNightImagePostprocessor.visitPixel(visited, processor, pixels, queue, queueSize, index - width)
      }
      if (index < pixelCount - width) {
        BuildingNightImagePostprocessor.visitPixel(visited, processor, pixels, queue, queueSize, index + width)
      }
    }
    for (i in 0 until pixelCount) {
      if (visited[i]) {
        pixels[i] = Color.argb(Color.alpha(pixels[i]), red, green, blue)
      } else {
        val pixel = pixels[i]
        val alpha = Color.alpha(pixel)
        if (alpha != 0) {
          val pixelRed = Color.red(pixel)
          val pixelGreen = Color.green(pixel)
          val pixelBlue = Color.blue(pixel)
          // Integer average of the three channels, from 0 to 255.
          var brightness = (pixelRed + pixelGreen + pixelBlue) / 3
          val x = i % width
          val rows = pixelCount / width
          val y = i / width
          // Distance (1 or 2) to the nearest filled pixel, 0 when none is that close.
          var distance = 1
          // Checks the square of radius 1 and then radius 2 around the pixel, skipping cells that
          // fall outside the bitmap.
          search@ while (true) {
            if (distance >= 3) {
              distance = 0
              break
            }
            for (dy in -distance..distance) {
              val ny = y + dy
              if (ny < 0 || ny >= rows) continue
              for (dx in -distance..distance) {
                val nx = x + dx
                if (nx >= 0 && nx < width && visited[ny * width + nx]) {
                  break@search
                }
              }
            }
            distance++
          }
          val strength: Float
          // Only pixels with brightness of 150 or more blend. (brightness - 150) / 105 runs from 0
          // to 1 and is scaled by 0.9 at distance 1 or 0.58 at distance 2. For example, brightness
          // 200 at distance 1 gives 50 / 105 * 0.9 ≈ 0.43.
          if (distance != 0 && brightness >= 150) {
            brightness -= 150
            strength = MathUtils.clampFloat(brightness / 105.0f, 0.0f, 1.0f) * (if (distance == 1) 0.9f else 0.58f)
          } else {
            strength = 0.0f
          }
          if (strength > 0.0f) {
            // Linear blend from the pixel toward the tint, where strength 1 gives the tint
            // exactly. For example, pixelRed 200, tint red 0 and strength 0.43 give about 114.
            pixels[i] = Color.argb(
                alpha,
                MathUtils.clampInt(((red - pixelRed) * strength + pixelRed).toInt(), 0, 255),
                MathUtils.clampInt(((green - pixelGreen) * strength + pixelGreen).toInt(), 0, 255),
                MathUtils.clampInt(((blue - pixelBlue) * strength + pixelBlue).toInt(), 0, 255),
            )
          }
        }
      }
    }
    // All changes are made in the array and written back to destBitmap in a single call.
    destBitmap.setPixels(pixels, 0, width, 0, 0, width, height)
  }

  companion object {
    @JvmField
    val DEFAULT_CONFIG: Bitmap.Config = Bitmap.Config.ARGB_8888

    @JvmField
    var copyBitmapMethod: Method? = null
  }
}
