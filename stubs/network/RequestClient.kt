package network

import http.BodyType
import java.net.HttpURLConnection
import java.net.URL

/** Stand-in for the ad SDK's HTTP client under this name (not in the tree): GETs a URL or POSTs a body, true on a 2xx answer. */
class RequestClient(private val timeoutMs: Int = 10_000) {

    fun get(url: String): Boolean = send(url, null, null, null)

    fun send(url: String, tag: String?, body: ByteArray?, type: BodyType?): Boolean {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = timeoutMs
            connection.readTimeout = timeoutMs
            if (tag != null) connection.setRequestProperty("X-Request-Tag", tag)
            if (body != null) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                if (type != null) connection.setRequestProperty("Content-Type", type.mediaType)
                connection.outputStream.use { it.write(body) }
            }
            return connection.responseCode in 200..299
        } finally {
            connection.disconnect()
        }
    }
}
