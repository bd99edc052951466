package values

/** Stand-in for an HTTP client's header values under this name (not in the tree): each name with its values. */
class HeaderValues(private val values: Map<String, List<String>>) {
    fun entries(): Set<Map.Entry<String, List<String>>> = values.entries
}
