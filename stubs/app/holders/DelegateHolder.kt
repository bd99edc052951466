package app.holders

/** Stand-in for a delegate holder under this name (not in the tree): the object calls are handed to. */
class DelegateHolder(var delegate: Any?)
