package task

import java.io.IOException

/** Stand-in for the media player's unexpected loader exception under this name (not in the tree): wraps an error a load threw. */
class UnexpectedLoadException(cause: Throwable) : IOException("Unexpected " + cause.javaClass.simpleName + ": " + cause.message, cause)
