package imagerequest

import android.content.Context

/** The image loader's request under a renamed name (not in the tree): its context. */
class ImageRequest(@JvmField val context: Context)
