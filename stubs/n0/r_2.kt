package n0

/** Stand-in for the Compose runtime's composition type under a shrunk name that no jar has. */
interface r_2
