package size

/** Stand-in for an image loader's target size under a name no jar has; no member is called. */
class Size
