package crash

import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse

/**
 * Stand-in for the Moloco SDK's crash report uploader (not served): the HTTP client and Sentry auth header it posts
 * with, and the result of a response (its status code).
 */
class CrashReportSender(@JvmField val client: HttpClient, @JvmField val authHeader: String?) {
    companion object {
        @JvmStatic
        fun toResult(sender: CrashReportSender, response: HttpResponse): Any = response.status.value
    }
}
