package players

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): one player entry. */
open class PlayerInfo
