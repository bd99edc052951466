package state

/** Stand-in for a library's shared state under this name (not in the tree): AdUtils keeps one in a field that nothing reads. */
class StateHolder
