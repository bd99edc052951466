package lazylist

/** Stand-in for Compose's lazy list entry under this name (internal to Compose): an item's key and content type. */
class ItemEntry(val key: Any?, val contentType: Any?)
