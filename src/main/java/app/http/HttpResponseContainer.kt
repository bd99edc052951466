/*
 * Holds a response value together with the type it was expected as.
 */
package app.http

import io.ktor.util.reflect.TypeInfo

data class HttpResponseContainer(
    val expectedType: TypeInfo,
    val response: Any,
)
