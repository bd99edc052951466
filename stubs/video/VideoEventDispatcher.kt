package video

/** Stand-in for the media player's video event dispatcher under this name (not in the tree): the listener it reports to. */
class VideoEventDispatcher(val listener: Any?)
