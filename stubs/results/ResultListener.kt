package results

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): told of a keyed value or its failure. */
fun interface ResultListener {
    fun onResult(key: Any?, value: Any?, error: Exception?)
}
