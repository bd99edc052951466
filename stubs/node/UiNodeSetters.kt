package node

/* Stand-ins for the UI toolkit's layout node factory and setters under these names (no jar has them): each setter
 * (a two-argument function of node and value) keeps the value on the node, a map. */

object UiNodeSetters {
    @JvmField val factory: () -> Any? = { HashMap<String, Any?>() }
    @JvmField val setMeasurePolicy: (Any?, Any?) -> Any? = setter("measurePolicy")
    @JvmField val setDensity: (Any?, Any?) -> Any? = setter("density")
    @JvmField val setLayoutDirection: (Any?, Any?) -> Any? = setter("layoutDirection")
    @JvmField val setViewConfiguration: (Any?, Any?) -> Any? = setter("viewConfiguration")

    @Suppress("UNCHECKED_CAST")
    private fun setter(name: String): (Any?, Any?) -> Any? = { node, value -> (node as? MutableMap<String, Any?>)?.put(name, value) }
}
