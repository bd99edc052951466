package tokens

/** Stand-in for App Check's token response under a renamed name (not served): the token and its time to live. */
class TokenResponse {
    @JvmField var token: String? = null
    @JvmField var ttl: String? = null
}
