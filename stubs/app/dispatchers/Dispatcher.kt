package app.dispatchers

/** Stand-in for a code dispatcher under this name (not in the tree): handles a code with its payload. */
fun interface Dispatcher {
    fun dispatch(value: Int, payload: Any?)
}
