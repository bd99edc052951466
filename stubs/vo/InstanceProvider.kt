package vo

/** A dependency container's provider under a renamed name no jar has. */
interface InstanceProvider {
    fun get(): Any?
}
