package properties

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): the manager whose properties it updates. */
class PropertyUpdater(@JvmField val manager: Any?)
