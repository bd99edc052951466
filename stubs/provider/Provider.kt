package provider

/** Stand-in for the dependency injector's provider under this name (not on the class path): hands out an instance. */
fun interface Provider {
    fun get(): Any?
}
