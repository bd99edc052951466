package common

/** Stand-in for the media player's audio attributes under this name (not in the tree): the usage and content type of the sound played. */
data class PlaybackAttributes(val usage: Int, val contentType: Int)
