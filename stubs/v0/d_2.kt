package v0

/** Stand-in for a Compose lambda holder under a shrunk name that no jar has. */
interface d_2
