package network

/** Stand-in for a library's closable client under a renamed package that no jar has: closing marks it closed. As App
 * Check's backend client it holds the project's ids and posts a request body. */
class NetworkClient {
    @Volatile @JvmField var closed = false
    @JvmField var projectId: Any? = null
    @JvmField var appId: Any? = null
    @JvmField var apiKey: Any? = null

    /** POSTs the JSON body and gives the response text; an HTTP error is an IOException. */
    fun makeNetworkRequest(url: java.net.URL, body: ByteArray, retry: com.google.android.gms.internal.ads.pa_2, limitedUse: Boolean): String {
        val connection = url.openConnection() as java.net.HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body) }
            if (connection.responseCode !in 200..299) throw java.io.IOException("HTTP ${connection.responseCode}")
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    fun close() {
        closed = true
    }
}
