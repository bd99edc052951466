package z0

/** Stand-in for the Compose layout's row scope under a shrunk name that no jar has. */
interface n_2
