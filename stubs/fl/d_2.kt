package fl

/** Stand-in for the in-app update library's update manager under a shrunk name (not on Maven Central): handed on, not read here. */
open class d_2
