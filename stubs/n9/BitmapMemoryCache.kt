package n9

import android.graphics.Bitmap

/** The image loader's strong memory cache under a renamed name no jar has: a value by key, a store and a trim to a level. */
interface BitmapMemoryCache {
    fun lookup(key: a_2): b_2?
    fun store(key: a_2, bitmap: Bitmap, extras: Map<String, Any?>)
    fun trim(level: Int)
}
