package images

/** Stand-in for the image library's request spec under this name (not in the tree): the data and the requested size. */
class ImageSpec(val data: Any?, val size: Int)
