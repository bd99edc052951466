package y0

/** Stand-in for the UI toolkit's tooling record under a shrunk name no jar has: where a value sits, its group (a) and slot (b, null for the group's node). */
class g_2(@JvmField val a: Int, @JvmField val b: Int?)
