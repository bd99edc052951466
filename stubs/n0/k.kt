package n0

import runtime.ComposerMarkers

/** Stand-in for the Compose runtime's empty slot marker under a shrunk name no jar has: the composer stand-in's (a). */
object k {
    @JvmField val a: Any = ComposerMarkers.empty
}
