package z1

import platform.LocalValues

/** Stand-in for the Compose UI's composition locals under a shrunk name no jar has: the density (h), layout direction (n) and view configuration (s) keys of the locals stand-in. */
object z0_2 {
    @JvmField val h: Any = LocalValues.density
    @JvmField val n: Any = LocalValues.layoutDirection
    @JvmField val s: Any = LocalValues.viewConfiguration
}
