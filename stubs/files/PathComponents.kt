package files

import java.io.File

/**
 * Stand-in for the Kotlin standard library's file path components under this name (its constructor is internal): a
 * path's root and the segments after it.
 */
class PathComponents(@JvmField val root: File, @JvmField val segments: List<File>)
