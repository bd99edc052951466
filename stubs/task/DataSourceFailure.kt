package task

import java.io.IOException

/** Stand-in for the media player's data source exception under this name (not in the tree): a failure with its reason code (2008: position out of range). */
class DataSourceFailure(message: String?, val reason: Int) : IOException(message)
