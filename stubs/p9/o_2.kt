package p9

import android.graphics.drawable.Drawable

/** The image loader's successful result under a shrunk name that no jar has. */
class o_2(
    @JvmField val drawable: Drawable,
    @JvmField val request: h_2,
    @JvmField val dataSource: Int,
    @JvmField val memoryCacheKey: n9.a_2?,
    @JvmField val diskCacheKey: String?,
    @JvmField val isSampled: Boolean,
    @JvmField val isPlaceholderCached: Boolean,
)
