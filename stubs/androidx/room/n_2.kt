package androidx.room

import functions.SuspendFunction

/**
 * Stand-in for a merged suspend block of the ad SDK's composables under its shrunk name (no jar has it): the pointer
 * input handler that util2.AdUtils's container remembers (kind 16), with the two values it was made with.
 */
class n_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val completion: Any?, @JvmField val kind: Int) : SuspendFunction
