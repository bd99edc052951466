package countdown

/** Stand-in for the Moloco SDK's countdown value under a name no jar has: the seconds left. */
data class CountdownTick(@JvmField val count: Int)
