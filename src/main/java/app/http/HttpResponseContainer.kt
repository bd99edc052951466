package app.http

import app.types.ResponseType

/**
 * Pairs a response object with the type it is expected to have.
 */
data class HttpResponseContainer(
    val expectedType: ResponseType,
    val response: Any,
)
