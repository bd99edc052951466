package providers

/** Stand-in for a location provider factory under the name the tree uses (no jar has it). */
fun interface InstanceProvider {
    fun createLocationProvider(): Any
}
