package ct

/** Stand-in for a value under a shrunk name no jar has (the running fold's first accumulation); no member is called. */
class Pair2
