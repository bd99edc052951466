package z1

/** Stand-in for the Compose UI's view configuration under a shrunk name no jar has (not served under it): what the view configuration local holds. */
interface x1_2
