package n0

/** Stand-in for the Compose runtime's composer under a shrunk name that no jar has. */
interface p_2
