package query

import sync.Path

/** Stand-in for the realtime database client's query spec under the name the tree uses (not served): a path and the query's params (their index). */
class QuerySpec(@JvmField val path: Path, @JvmField val params: Params) {
    class Params(@JvmField val index: tree.NodeOrder?)
}
