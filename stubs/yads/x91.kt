package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): the source of a JSON item. */
open class x91
