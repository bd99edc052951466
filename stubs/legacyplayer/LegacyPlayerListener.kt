package legacyplayer

import player.PlayerState

/** Stand-in for the older media player's internal listener under this name (not in the tree): the player it belongs to. */
class LegacyPlayerListener(val player: PlayerState)
