package images

/** Stand-in for the image library's cache key under this name (not in the tree): the data and the size it was loaded at. */
data class ImageKey(val data: Any?, val size: Int)
