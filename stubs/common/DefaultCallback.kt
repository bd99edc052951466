package common

/** Stand-in for a merged callback of the Moloco SDK under an invented name (not served): the MRAID view's listeners; kind 28 reports nothing. */
class DefaultCallback(@JvmField val kind: Int)
