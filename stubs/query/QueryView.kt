package query

/** Stand-in for the realtime database client's query view under the name the tree uses (not served): its query spec and whether it holds the complete data. */
class QueryView(@JvmField val spec: Any?, @JvmField val complete: Boolean)
