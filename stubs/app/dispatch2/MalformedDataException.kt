package app.dispatch2

/** Stand-in for the media player's parser exception under this name (not in the tree): data that could not be parsed; the
 * same failure as DownloadTracker, its name in the player's Java copies. */
class MalformedDataException(message: String?, cause: Throwable? = null) : DownloadTracker(message, cause)
