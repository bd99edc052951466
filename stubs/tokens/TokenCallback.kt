package tokens

/** Stand-in for an SDK's token callback under the name the tree uses (no jar has it): the token or the error. */
interface TokenCallback {
    fun onSuccess(p0: String?)

    fun onError(p0: String?)
}
