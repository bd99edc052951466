package imageutil

import android.graphics.Bitmap

/** The bitmap configs the image loader's transformations take as they are (not in the tree). */
@JvmField
val SUPPORTED_BITMAP_CONFIGS: Set<Bitmap.Config> = setOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
