package n9

import android.graphics.Bitmap

/** The image loader's memory cache value under a shrunk name that no jar has: a bitmap and its extras (sampled, disk key). */
class b_2(@JvmField val a: Bitmap, @JvmField val b: Map<String, Any?>)
