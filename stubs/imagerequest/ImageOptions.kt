package imagerequest

import android.graphics.Bitmap

/** The image loader's decode options under a renamed name (not in the tree): bitmap config, target size, scale (0 fill,
 * 1 fit) and whether an inexact size will do. */
class ImageOptions(
    @JvmField val config: Bitmap.Config,
    @JvmField val size: q9.f_2,
    @JvmField val scale: Int,
    @JvmField val allowInexactSize: Boolean,
)
