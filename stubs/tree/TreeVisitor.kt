package tree

import sync.Path

/** Stand-in for the realtime database client's tree visitor under the name the tree uses (not served): folds a value over each path. */
fun interface TreeVisitor {
    fun visit(path: Path, value: Any?, accumulator: Any?): Any?
}
