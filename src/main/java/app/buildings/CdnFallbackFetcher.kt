/*
 * Downloads a file into target over OkHttp as a suspending call. It tries the given URL first and,
 * for two known hosts, the same URL on the other host as a second attempt. Each attempt is
 * enqueued asynchronously. Its callback builds a DownloadAttemptResult and hands it to the local
 * finish, which resumes with a success, moves on to the next URL, or resumes with the last
 * failure. The in-flight Call is kept in callSlot so coroutine cancellation can cancel it. target
 * is deleted after any failed or abandoned attempt, and progress is forwarded only while the
 * coroutine is active.
 */
package app.buildings

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class CdnFallbackFetcher(val httpClient: OkHttpClient) {

    suspend fun download(url: String, target: File, onProgress: (Long) -> Unit): DownloadAttemptResult = suspendCancellableCoroutine { continuation ->
        val primaryUrl = url.toHttpUrl()
        // The two recognised hosts map to each other; any other host yields no fallback, so urls
        // holds only the original.
        val fallbackUrl = when (primaryUrl.host) {
            "cdn-ru.catalog.example" -> "cdn.catalog.example"
            "cdn.catalog.example" -> "cdn-ru.catalog.example"
            else -> null
        }?.let { host -> primaryUrl.newBuilder().host(host).build() }
        val urls = listOfNotNull(primaryUrl, fallbackUrl)
        // Holds the latest call only; cancelling the coroutine clears the slot and cancels
        // whichever call is in flight.
        val callSlot = AtomicReference<Call?>()
        // Collects every failed attempt so the final notFound can reflect all hosts, not just the
        // last one.
        val failures = ArrayList<DownloadAttemptResult>()
        continuation.invokeOnCancellation {
            callSlot.getAndSet(null)?.cancel()
        }

        fun fetch(index: Int) {
            // Resumes on success; otherwise tries the next host or reports the combined failure.
            fun finish(attempt: DownloadAttemptResult) {
                // If the coroutine was cancelled meanwhile, any partial file is removed and the
                // coroutine is not resumed.
                if (!continuation.isActive) {
                    target.delete()
                    return
                }
                // host and urlsTried come from the index: a failure on the primary host followed
                // by a success on the fallback yields the fallback host with urlsTried 2.
                val result = attempt.copy(host = urls[index].host, urlsTried = index + 1)
                if (attempt.successful) {
                    continuation.resume(result)
                    return
                }
                target.delete()
                failures.add(attempt)
                val nextIndex = index + 1
                if (nextIndex < urls.size) {
                    fetch(nextIndex)
                    return
                }
                // The last attempt's error is kept, but notFound is true only if every attempt was
                // a 404: a 404 followed by a timeout gives false.
                continuation.resume(
                    result.copy(
                        notFound = failures.all(DownloadAttemptResult::notFound)
                    )
                )
            }

            if (!continuation.isActive) {
                target.delete()
                return
            }
            // Asking for identity encoding stops OkHttp from applying transparent gzip, which
            // would leave contentLength unknown.
            val call = httpClient.newCall(
                Request.Builder()
                    .url(urls[index])
                    .tag(DownloadRequest::class, DownloadRequest)
                    .header("Accept-Encoding", "identity")
                    .build()
            )
            callSlot.set(call)
            // Checked again after storing the call: a cancellation that ran before the set saw no
            // call to cancel, so the new call is cancelled here.
            if (!continuation.isActive) {
                call.cancel()
                target.delete()
                return
            }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, error: IOException) {
                    finish(
                        DownloadAttemptResult(
                            successful = false,
                            error = error.message,
                            urlsTried = index + 1,
                        )
                    )
                }

                override fun onResponse(call: Call, response: Response) {
                    if (!continuation.isActive) {
                        target.delete()
                        return
                    }
                    val attemptResult = response.use { http ->
                        if (!http.isSuccessful) {
                            target.delete()
                            // Any non-2xx status fails with the error "http_<code>"; only 404 sets
                            // notFound.
                            DownloadAttemptResult(false, notFound = http.code == 404, error = "http_${http.code}", httpCode = http.code, urlsTried = index + 1)
                        } else {
                            val body = http.body
                            val expectedSize = body.contentLength()
                            // An unknown length (-1) or zero length fails as "empty_body", so
                            // responses without a Content-Length are rejected.
                            if (expectedSize <= 0L) {
                                target.delete()
                                DownloadAttemptResult(false, error = "empty_body", urlsTried = index + 1)
                            } else {
                                try {
                                    // Bytes are streamed through a SHA-256 digest; a null return
                                    // is treated as "sha_fail" and the file is removed.
                                    val downloaded = HashingDownloader.streamJar(0L, expectedSize, body.byteStream(), Sha256().newDigest(), target) { downloadedBytes, _ ->
                                        if (continuation.isActive) onProgress(downloadedBytes)
                                    }
                                    if (downloaded == null) {
                                        target.delete()
                                        DownloadAttemptResult(false, error = "sha_fail", urlsTried = index + 1)
                                    } else {
                                        DownloadAttemptResult(true, urlsTried = index + 1)
                                    }
                                } catch (error: IOException) {
                                    target.delete()
                                    // An IOException without a message is reported as
                                    // "read_timeout".
                                    DownloadAttemptResult(false, error = error.message ?: "read_timeout", urlsTried = index + 1)
                                }
                            }
                        }
                    }
                    // A finished download is not counted as a success if the coroutine is no
                    // longer active; finish then deletes the file.
                    finish(attemptResult.copy(successful = attemptResult.successful && continuation.isActive))
                }
            })
        }

        fetch(0)
    }
}
