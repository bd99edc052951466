package player

/** Stand-in for the media player's internal listener under this name (not in the tree): the player it belongs to. */
class PlayerListener(val player: PlayerState)
