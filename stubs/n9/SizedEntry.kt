package n9

import android.graphics.Bitmap

/** An entry of the image loader's strong memory cache under a renamed name no jar has: a bitmap, its extras and size. */
class SizedEntry(@JvmField val bitmap: Bitmap, @JvmField val extras: Map<String, Any?>, @JvmField val size: Int)
