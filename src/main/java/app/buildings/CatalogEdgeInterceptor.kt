/*
 * Routes catalog requests through OkHttp. A request without a body is retried once on a paired
 * fallback host when the first attempt throws, returns a 5xx status, or is a successful /api/ GET
 * whose body does not start like JSON. intercept makes the first attempt and validateJsonBody
 * inspects the body. rewriteHost picks the paired host, and retryWithFallback makes the single
 * second attempt, attaching the first error as suppressed. Hosts outside the four known catalog
 * hosts get no fallback, so their errors and responses pass through unchanged.
 */
package app.buildings

import app.dispatch6.Logger2
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class CatalogEdgeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast requires OkHttp's real chain implementation; any other chain type throws
        // ClassCastException here.
        val realChain = chain as RealInterceptorChain
        val original = realChain.request()

        // A request with a body is sent once with no host fallback, and an
        // IllegalArgumentException is logged and turned into a failed call.
        if (original.body != null) {
            return try {
                realChain.proceed(original)
            } catch (e: IllegalArgumentException) {
                Logger2.c("Invalid CDN redirect", e)
                throw IOException("Invalid CDN redirect", e)
            }
        }

        val response = try {
            // A non-JSON body makes validateJsonBody close the response and throw IOException,
            // which lands in the catch below and triggers the fallback.
            realChain.proceed(original).also(::validateJsonBody)
        } catch (e: IOException) {
            return retryWithFallback(realChain, original, e)
        } catch (e: IllegalArgumentException) {
            return retryWithFallback(realChain, original, e)
        }

        return when (response.code) {
            in 500..599 -> {
                // A canceled call or a host with no pair keeps the 5xx response. Otherwise the
                // response is closed so its body is not left open, and the retry starts with no
                // previous error.
                if (realChain.call().isCanceled() || rewriteHost(original) == null) {
                    response
                } else {
                    response.close()
                    retryWithFallback(realChain, original, null)
                }
            }
            else -> response
        }
    }

    companion object {
        /**
         * Checks only successful GETs under /api/ on a catalog host. For example, a 200 body
         * starting with a BOM and "  [" passes after trimming, while one starting with "<html"
         * throws.
         */
        fun validateJsonBody(response: Response) {
            val request = response.request
            if (response.isSuccessful && request.method == "GET" &&
                request.url.encodedPath.startsWith("/api/") &&
                rewriteHost(request) != null
            ) {
                val body = response.body!!
                try {
                    val source = body.source()
                    // Buffers up to 4 MiB plus one byte, then reads at most 128 bytes from a clone
                    // of the buffer, so the body stays unconsumed for the caller.
                    source.request(4L * 1024L * 1024L + 1L)
                    val prefix = source.buffer.clone()
                        .readUtf8(minOf(source.buffer.size, 128L))
                        .trim('\uFEFF', ' ', '\n', '\r', '\t')
                    if (!prefix.startsWith("{") && !prefix.startsWith("[")) {
                        throw IOException("Catalog edge returned a non-JSON response")
                    }
                } catch (e: IOException) {
                    response.close()
                    throw e
                }
            }
        }

        fun retryWithFallback(
            chain: RealInterceptorChain,
            original: Request,
            previousError: Exception?
        ): Response {
            if (chain.call().isCanceled()) {
                throw previousError as? IOException ?: IOException("Canceled", previousError)
            }
            val fallback = rewriteHost(original)
            if (fallback == null) {
                if (previousError != null) {
                    throw previousError as? IOException
                        ?: IOException("Catalog server returned an invalid URL", previousError)
                }
                Logger2.b("Required value was null.")
                throw IOException("Required value was null.")
            }
            // Only one fallback attempt is made; its errors are thrown, never retried again.
            return try {
                chain.proceed(fallback).also(::validateJsonBody)
            } catch (e: IOException) {
                if (previousError != null && previousError !== e) e.addSuppressed(previousError)
                throw e
            } catch (e: IllegalArgumentException) {
                val ioError = IOException("Catalog server returned an invalid URL", e)
                if (previousError != null && previousError !== e) ioError.addSuppressed(previousError)
                throw ioError
            }
        }

        fun rewriteHost(request: Request): Request? {
            val currentHost = request.url.host
            // The four known hosts map in pairs, each to the other. The null return also serves as
            // the test for whether a request targets a catalog host at all.
            val fallbackHost = when (currentHost) {
                "api.catalog.example" -> "api-ru.catalog.example"
                "api-ru.catalog.example" -> "api.catalog.example"
                "cdn.catalog.example" -> "cdn-ru.catalog.example"
                "cdn-ru.catalog.example" -> "cdn.catalog.example"
                else -> return null
            }

            val builder = request.newBuilder()
            // Only the host changes; newBuilder carries over the method, headers, path and query.
            val url = request.url.newBuilder().host(fallbackHost).build()
            builder.url(url)
            return builder.build()
        }
    }
}
