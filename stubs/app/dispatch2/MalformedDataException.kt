package app.dispatch2

import java.io.IOException

/** Stand-in for the media player's parser exception under this name (not in the tree): data that could not be parsed. */
class MalformedDataException(message: String?, cause: Throwable? = null) : IOException(message, cause)
