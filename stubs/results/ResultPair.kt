package results

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): a key and its value. */
class ResultPair(@JvmField val key: Any?, @JvmField val value: Any?)
