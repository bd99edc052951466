package s2

/** Stand-in for the Compose UI's layout direction under a shrunk name no jar has (not served under it): what the layout direction local holds. */
interface l_2
