package n0

/** Stand-in for the Compose runtime's derived state type under a shrunk name that no jar has. */
interface c0_2
