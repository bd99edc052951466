package yads

/** Stand-in for a shrunk listener type of an ad SDK under a name no jar has (not served, not rebuilt): only the type its implementors name. */
interface r13
