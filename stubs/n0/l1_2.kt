package n0

/** Stand-in for a Compose runtime scope under a shrunk name that no jar has. */
interface l1_2
