package functions

/** Stand-in for a two-argument function type under a name no jar has (app/ads2's). */
interface BinaryFunction {
    fun invoke(first: Any?, second: Any?): Any?
}
