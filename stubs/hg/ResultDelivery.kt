package hg

/** A shrinker-made helper under an invented name: hands a result to its callback. */
object ResultDelivery {
    @JvmStatic
    fun deliver(result: Result<*>, callback: (Any?) -> Any?) {
        callback(result)
    }
}
