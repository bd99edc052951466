package callbacks

/** Stand-in for Play services' remote call under this name (internal to the library): runs against a client with a result source. */
fun interface EventCallback {
    fun accept(client: Any?, source: Any?)
}
