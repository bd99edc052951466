package app.tagged

import app.records.Record

/** Stand-in for a record listener under this name (not in the tree): told of a record under a tag with a code. */
fun interface TagListener {
    fun onTagged(tag: Int, record: Record, value: Int)
}
