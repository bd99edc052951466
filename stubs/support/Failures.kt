package support

/* Stand-ins under names no jar has for the failures app/ads2's compiled lambdas raise. */

object Errors {
    @JvmStatic
    fun illegalState(message: String) {
        throw IllegalStateException(message)
    }
}

object Branches {
    @JvmStatic
    fun noBranchMatched() {
        throw NoWhenBranchMatchedException()
    }
}
