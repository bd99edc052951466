package task

import java.io.IOException

/** Stand-in for the media player's cleartext-not-permitted exception under this name (not in the tree). */
class InsecureRequestException(message: String?) : IOException(message)
