package app.dispatch9

/** A send plugin's step under a shrunk name no jar has, with its plugin's three settings. */
class l_2(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val continuation: Any?)
