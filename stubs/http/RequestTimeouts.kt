package http

import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder

/** The ad SDK's request timeout helper under an invented name (not served): the whole request's timeout. */
object RequestTimeouts {
    @JvmStatic
    fun apply(request: HttpRequestBuilder, millis: Long) {
        request.timeout { requestTimeoutMillis = millis }
    }
}
