package app.dispatch2

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): the object it hands results on to. */
open class DownloadResponseCallback(@JvmField val delegate: Any?)
