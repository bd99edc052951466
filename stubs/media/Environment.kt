package media

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): the player environment. */
open class Environment
