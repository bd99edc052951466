package app.dispatch9

/** Stand-in for a library internal under a shrunk name (no jar has it): a callback of a kind, handed with a key to app.buildings.x3_2. */
class z_2(@JvmField val kind: Int)
