package media

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): player settings. */
open class Config
