package y1

import nodes.NodeOps

/** Stand-in for the Compose UI's layout node factory and setters under a shrunk name no jar has: the node stand-in's (nodes.NodeOps). */
object g_2 {
    @JvmField val b: Any = NodeOps.factory
    @JvmField val f: Any = NodeOps.setPolicy
    @JvmField val d: Any = NodeOps.setDensity
    @JvmField val g: Any = NodeOps.setDirection
    @JvmField val h: Any = NodeOps.setConfiguration
}
