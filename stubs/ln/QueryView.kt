package ln

/** A query of the realtime database under a renamed name no jar has: its parameters, the index among them. */
class QueryView(@JvmField val params: Params) {
    class Params(@JvmField val index: on.NodeOrder)
}
