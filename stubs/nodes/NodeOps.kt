package nodes

/* Stand-ins for the UI toolkit's layout node factory and setters under the names the tree uses (no jar has them). */

/** Makes a layout node. */
fun interface NodeConstructor {
    fun create(): Any
}

/** A layout node: the values the setters hand it. */
class LayoutNodeValues {
    @JvmField val values = HashMap<String, Any?>()
}

object NodeOps {
    @JvmField val factory = NodeConstructor { LayoutNodeValues() }

    private fun setter(name: String): (Any?, Any?) -> Unit = { node, value -> (node as? LayoutNodeValues)?.values?.put(name, value) }

    @JvmField val setPolicy = setter("policy")
    @JvmField val setDensity = setter("density")
    @JvmField val setDirection = setter("layoutDirection")
    @JvmField val setConfiguration = setter("viewConfiguration")
}
