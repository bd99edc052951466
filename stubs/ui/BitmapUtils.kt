package ui

import android.graphics.Bitmap

/** The image loader's bitmap size helper under a renamed name no jar has: the bytes a bitmap holds. */
object BitmapUtils {
    @JvmStatic
    fun byteCount(bitmap: Bitmap): Int = if (bitmap.isRecycled) 0 else bitmap.allocationByteCount
}
