package bs

/** A suspend block of the HTTP client's plugins under a renamed name no jar has: the plugin builder it belongs
 * to, its continuation and which block it is. */
class b_2(@JvmField val builder: Any?, @JvmField val continuation: Any?, @JvmField val kind: Int)
