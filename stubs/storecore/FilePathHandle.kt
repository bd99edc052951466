package storecore

/** Stand-in for the preferences store library's file handle under a renamed name (not served under this name): one file by its canonical path. */
data class FilePathHandle(val path: String)
