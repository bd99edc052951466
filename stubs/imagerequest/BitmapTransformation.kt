package imagerequest

import android.graphics.Bitmap

/** The image loader's bitmap transformation under a renamed name (not in the tree). */
interface BitmapTransformation {
    fun transform(input: Bitmap, size: q9.f_2): Bitmap
}
