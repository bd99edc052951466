package app.pending

/** Stand-in for a pending pair under this name (not in the tree): the two values a pending callback gets. */
class PendingPair(val first: Any?, val second: Any?)
