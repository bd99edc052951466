package support

/* Stand-ins for a library's failure helpers under the names the tree uses (no jar has them): each throws what its name tells of. */

object ArrayErrors {
    @JvmStatic
    fun negativeSize() {
        throw NegativeArraySizeException()
    }
}

object ParseErrors {
    @JvmStatic
    fun raise(message: String, cause: Throwable) {
        throw RuntimeException(message, cause)
    }
}

/** An empty callback (kind 28: the default click of a container). */
class UiRunnable(@JvmField val kind: Int) : callback.Callback2 {
    override fun invoke(): Any? = Unit
}
