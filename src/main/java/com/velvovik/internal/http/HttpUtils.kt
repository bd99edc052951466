/*
 * Builds one shared OkHttpClient and prepares requests for it. Callers fill a Request.Builder, add
 * a JSON body through addJsonBody or setBody and a User-Agent through addUserAgent, then run it
 * blocking with execute2 or asynchronously with enqueue. Both run paths add the same language,
 * charset and FORCE_NETWORK settings before building, so the builder must be complete before
 * either is called. readBody turns the Response into text and inflates gzip payloads by hand.
 */
package com.velvovik.internal.http

import ads.util.AdUtils
import android.util.Log
import com.applovin.impl.adview.w_2
import com.velvovik.internal.services.Logger2
import com.velvovik.mediation.MediationSource
import com.velvovik.sdk.base.MainThreadExecutor
import com.moloco.sdk.internal.publisher.j0_2
import okhttp3.CacheControl
import okhttp3.Callback
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

internal object HttpUtils {

    val client: OkHttpClient

    init {
        client = OkHttpClient.Builder().apply {
            cache(null)
            // Calls run on MainThreadExecutor's pool rather than OkHttp's default one. Only one
            // call per host runs at a time, total concurrency is capped at that pool's core size,
            // and any further calls wait in the Dispatcher queue.
            dispatcher(Dispatcher(MainThreadExecutor.executor).apply {
                maxRequestsPerHost = 1
                maxRequests = MainThreadExecutor.executor.corePoolSize
            })
            connectionPool(ConnectionPool(3, 15, TimeUnit.SECONDS))
            addInterceptor(RetryInterceptor())
            followRedirects(true)
            followSslRedirects(true)
            // OkHttp does not retry failed connections on its own here, so RetryInterceptor is the
            // only place retries happen. The 15 second call timeout below covers the whole call,
            // including redirects and interceptor retries.
            retryOnConnectionFailure(false)
            callTimeout(15L, TimeUnit.SECONDS)
            connectTimeout(8L, TimeUnit.SECONDS)
            readTimeout(10L, TimeUnit.SECONDS)
            writeTimeout(10L, TimeUnit.SECONDS)
        }.build()
    }

    /**
     * Returns null when the response has no body. Otherwise the body is consumed, so it cannot be
     * read again after this call.
     */
    @JvmStatic fun readBody(response: Response): String? {
        val logger = Logger2.instance
        if (j0_2.y(logger, Log.VERBOSE)) {
            val deltaMills = System.currentTimeMillis() - response.sentRequestAtMillis
            Logger2.log(
                Log.VERBOSE,
                logger,
                "Http response ${response.code} from ${response.request.url.host} [${deltaMills} ms]"
            )
        }
        val responseBody = response.body ?: return null
        // The header name is matched case-insensitively, but the value must be exactly gzip.
        if (response.header("content-encoding") == "gzip") {
            var bytes: ByteArray = responseBody.bytes()
            // GZIP magic header
            if (bytes.size >= 2 && bytes[0] == 0x1f.toByte() && bytes[1] == 0x8b.toByte()) {
                // Only payloads that start with 0x1f 0x8b are inflated; anything else is decoded
                // as it is. Inflation copies through a 1024-byte buffer until read returns 0 or
                // -1.
                bytes = ByteArrayOutputStream().use { output ->
                    GZIPInputStream(ByteArrayInputStream(bytes)).use { input ->
                        val buffer = ByteArray(1024)
                        while (true) {
                            val read = input.read(buffer)
                            if (read <= 0) break
                            output.write(buffer, 0, read)
                        }
                        output.toByteArray()
                    }
                }
            }
            // The charset comes from the Content-Type header, and UTF-8 is used when that header
            // names none.
            val charset = responseBody.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
            return String(bytes, charset)
        }
        return responseBody.string()
    }

    /**
     * Blocks until a response arrives or a timeout expires. The caller owns the returned Response
     * and must close it. forSource is used only to label the debug log.
     */
    fun execute2(builder: Request.Builder, forSource: MediationSource?): Response {
        builder.header("Accept-Language", "en-US")
        builder.header("Accept-Charset", "UTF-8")
        builder.cacheControl(CacheControl.FORCE_NETWORK)
        val request = builder.build()

        if (Logger2.isDebugMode()) {
            Logger2.log(Log.VERBOSE, forSource, "(D) Request: ${request.url}")
        }
        return client.newCall(request).execute()
    }

    @JvmStatic fun addUserAgent(builder: Request.Builder) {
        Logger2.config.run {
            userAgent?.let { ua ->
                builder.header("User-Agent", ua)
            }
        }
    }

    fun addJsonBody(builder: Request.Builder, body: String, gzip: Boolean) {
        val rawJson = body.toByteArray(Charsets.UTF_8)
        val mediaTypeJson = "application/json; charset=utf-8"
        setBody(builder, rawJson, gzip, mediaTypeJson)
    }

    /**
     * Uses the same header setup as execute2 but returns at once. The callback runs on the
     * dispatcher's executor.
     */
    @JvmStatic fun enqueue(builder: Request.Builder, callback: Callback, forSource: MediationSource) {
        builder.header("Accept-Language", "en-US")
        builder.header("Accept-Charset", "UTF-8")
        builder.cacheControl(CacheControl.FORCE_NETWORK)
        val request = builder.build()

        if (Logger2.isDebugMode()) {
            Logger2.log(Log.VERBOSE, forSource, "(D) Request: ${request.url}")
        }
        client.newCall(request).enqueue(callback)
    }

    /**
     * The request is always a POST. Content-Encoding is set only after compression succeeds, so a
     * failure sends the raw bytes without that header. An AssertionError is rethrown rather than
     * absorbed.
     */
    fun setBody(builder: Request.Builder, rawJson: ByteArray, gzip: Boolean, assetType: String) {
        builder.header("Content-Type", assetType)
        builder.header("Accept", "application/json")
        val body = if (gzip) {
            val logger = Logger2.instance
            try {
                AdUtils.gzipCompress(rawJson).also {
                    builder.header("Content-Encoding", "gzip")
                }
            } catch (e: AssertionError) {
                throw e
            } catch (e: Throwable) {
                w_2.z("GZip body ", e, logger, Log.ERROR)
                rawJson
            }
        } else rawJson

        // Passing a null media type stops OkHttp from replacing the Content-Type header set above.
        builder.post(body.toRequestBody(null))
    }
}
