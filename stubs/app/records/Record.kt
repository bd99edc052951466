package app.records

/** Stand-in for a download record under this name (not in the tree): its key and the bytes it holds. */
class Record(val key: String, val bytes: ByteArray?)
