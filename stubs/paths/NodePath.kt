package paths

/** Stand-in for the realtime database's path under this name (the database is not served): its keys, shown as /a/b. */
class NodePath(@JvmField val keys: List<String>) {
    override fun toString(): String = keys.joinToString("/", prefix = "/")
}
