package imageengine

import android.graphics.drawable.Drawable

/** The image loader's decode result under a renamed name (not in the tree): the drawable, whether it was sampled down,
 * where it came from and its disk cache key. */
class DecodedImage(
    @JvmField val drawable: Drawable,
    @JvmField val isSampled: Boolean,
    @JvmField val dataSource: Int,
    @JvmField val diskCacheKey: String?,
)
