package provider

/**
 * Stand-in for the dependency injector's provider under this name (not on the class path): hands out an instance. The
 * same provider as app.provider.InstanceProvider (whose provide() is this get()), which the caching provider wraps.
 */
fun interface Provider : app.provider.InstanceProvider {
    fun get(): Any?

    override fun provide(): Any? = get()
}
