package vo

/** A dependency container's factory under a renamed name no jar has: makes the instance. */
interface InstanceFactory {
    fun get(): Any
}
