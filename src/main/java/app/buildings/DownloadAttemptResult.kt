package app.buildings

/**
 * The outcome of one CDN download (CdnFallbackFetcher): whether it succeeded, whether the host
 * answered 404, the error, the HTTP code, the host last tried and how many hosts were tried.
 */
data class DownloadAttemptResult(
    val successful: Boolean,
    val notFound: Boolean = false,
    val error: String? = null,
    val httpCode: Int = 0,
    val host: String = "",
    val urlsTried: Int = 0,
) {
    val status: String
        get() = when {
            successful -> "success"
            notFound -> "not_found"
            else -> "failed"
        }

    val attempts: Int
        get() = urlsTried
}

/** Tag of the requests that download a building's zip. */
object DownloadRequest

/** Makes the digest a download is hashed with. */
class Sha256 {
    fun newDigest(): java.security.MessageDigest = java.security.MessageDigest.getInstance("SHA-256")
}
