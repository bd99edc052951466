package request

/** Stand-in for an image loader's request under a name no jar has; no member is called. */
class ImageRequest
