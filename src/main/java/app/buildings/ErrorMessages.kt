/*
 * Turns Firebase and network exceptions into short codes and user-facing categories. Most checks
 * walk at most eight links of the cause chain, or first unwrap ExecutionException and
 * CompletionException through rootCause. That way a failure wrapped by a task or future is judged
 * by the exception inside it. errorCode and toUserErrorCategory return the strings. The is-checks
 * answer whether an error came from the network, may be retried, or cannot have reached the
 * server.
 */
package app.buildings

import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.database.DatabaseException
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.storage.StorageException
import kotlinx.coroutines.TimeoutCancellationException
import java.io.InterruptedIOException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletionException
import java.util.concurrent.ExecutionException
import javax.net.ssl.SSLException

internal object ErrorMessages {
    @JvmStatic
    fun errorCode(throwable: Throwable): String = when {
        // A rejected token call is checked on the whole chain before any unwrapping, and it wins
        // over every other code.
        isTokenRejected(throwable) -> "AUTH_ENDPOINT_BLOCKED"
        else -> {
            val root = rootCause(throwable)
            // A callable error gives its code name, a storage error its number after a STORAGE_
            // prefix, and an auth error its own code. Anything else gets the class name from
            // errorClassName.
            when (root) {
                is FirebaseFunctionsException -> root.code.name
                is StorageException -> "STORAGE_${root.errorCode}"
                is FirebaseAuthException -> root.errorCode
                else -> errorClassName(root)
            }
        }
    }
    /**
     * Matches a FirebaseException whose message holds /v1/token and <html, both ignoring case, and
     * the literal 403. The throwable itself is the first of the eight links checked.
     */
    @JvmStatic
    fun isTokenRejected(throwable: Throwable) = generateSequence(throwable) { it.cause }.take(8).any { current ->
        val message = current.message.orEmpty()
        current is FirebaseException &&
            message.contains("/v1/token", ignoreCase = true) &&
            message.contains("<html", ignoreCase = true) &&
            message.contains("403")
    }
    /**
     * A rejected token counts as a network error here, which is why isRetryableNetworkError takes
     * it back out.
     */
    @JvmStatic
    fun isNetworkError(throwable: Throwable) = isTokenRejected(throwable) || generateSequence(throwable) { it.cause }.take(8).any { current ->
        when (current) {
            is FirebaseNetworkException -> true
            is UnknownHostException, is SocketException, is InterruptedIOException,
            is SSLException -> true
            is FirebaseException -> (
                current.message.orEmpty().contains("Failed to connect", ignoreCase = true) ||
                current.message.orEmpty().contains("unexpected end of stream", ignoreCase = true)
            )
            else -> false
        }
    }
    fun isRetryableNetworkError(throwable: Throwable) = isNetworkError(throwable) && !isTokenRejected(throwable)
    /**
     * engine-screens: the social send's retry check (FunctionReferenceLambda kind 21): the request cannot have reached the
     * server (no host, no connection made), so sending it again cannot count it twice.
     */
    fun isDefinitelyUnsent(throwable: Throwable) = generateSequence(throwable) { it.cause }.take(8).any { current ->
        current is UnknownHostException || current is java.net.ConnectException ||
            (current is FirebaseException && current.message.orEmpty().contains("Failed to connect", ignoreCase = true))
    }
    @JvmStatic
    fun toUserErrorCategory(throwable: Throwable): String {
        val root = rootCause(throwable)
        val callableCode = (root as? FirebaseFunctionsException)?.code?.name
        // Order matters: the server-message checks come first, and timeout sits above cancelled
        // because TimeoutCancellationException is itself a CancellationException. For example, an
        // ExecutionException around a FirebaseFunctionsException with code RESOURCE_EXHAUSTED and
        // no network wording unwraps to that exception and yields rate_limited.
        return when {
            ErrorCodes.isBuildingUnpublished(callableCode, root.message) -> {
                "building_unavailable"
            }
            ErrorCodes.isPreviewOrInstallError(callableCode, root.message) ||
                root.message == "social_engagement_required" -> "engagement_required"
            root is TimeoutCancellationException -> "timeout"
            root is CancellationException -> "cancelled"
            root.message == "social_auth_changed" ||
                root.message == "upload_auth_user_changed" -> "account_changed"
            root.message == "social_like_pending" -> "operation_pending"
            root.message == "social_auth_required" ||
                root.message?.startsWith("upload_auth_") == true -> "authentication"
            // Listed storage codes are decided before the network check, so only an unlisted code
            // can become network.
            root is StorageException -> when {
                root.errorCode == -13040 -> "cancelled"
                root.errorCode == -13013 -> "storage_quota"
                root.errorCode == -13010 -> "storage_not_found"
                root.errorCode == -13031 -> "storage_checksum"
                root.errorCode == -13030 -> "network_timeout"
                root.errorCode == -13021 -> "storage_permission_denied"
                root.errorCode == -13020 -> "authentication"
                isNetworkError(root) -> "network"
                else -> "storage"
            }
            isNetworkError(root) -> "network"
            root is FirebaseAuthException -> "authentication"
            root is FirebaseFunctionsException -> when (callableCode) {
                "INVALID_ARGUMENT" -> "invalid_argument"
                "PERMISSION_DENIED" -> "permission_denied"
                "RESOURCE_EXHAUSTED" -> "rate_limited"
                "UNAUTHENTICATED" -> "authentication"
                "ABORTED" -> "operation_conflict"
                "DEADLINE_EXCEEDED" -> "timeout"
                "FAILED_PRECONDITION" -> "precondition"
                "UNAVAILABLE" -> "service_unavailable"
                else -> "callable"
            }
            root is DatabaseException -> if (root.message.orEmpty().contains("Permission denied", ignoreCase = true)) "database_permission_denied" else "database"
            root is FirebaseException -> "firebase"
            else -> "client"
        }
    }
    /**
     * Maps the Firebase types to fixed names and falls back to the simple class name. An anonymous
     * class has a blank simple name and becomes Throwable.
     */
    @JvmStatic
    fun errorClassName(throwable: Throwable): String = when (val root = rootCause(throwable)) {
        is StorageException -> "StorageException"
        is FirebaseFunctionsException -> "FirebaseFunctionsException"
        is FirebaseNetworkException -> "FirebaseNetworkException"
        is FirebaseAuthException -> "FirebaseAuthException"
        is DatabaseException -> "DatabaseException"
        is FirebaseException -> "FirebaseException"
        else -> root::class.java.simpleName.takeUnless { it.isBlank() } ?: "Throwable"
    }
    @JvmStatic
    fun rootCause(throwable: Throwable): Throwable {
        var current = throwable
        // Remembers each exception seen, so a cause chain that loops back stops instead of
        // cycling.
        val visited = mutableSetOf<Throwable>()
        repeat(8) {
            if (!visited.add(current)) return current
            val cause = current.cause ?: return current
            // Only the two wrapper types are peeled; any other exception with a cause is already
            // the root. CompletionException(ExecutionException(SocketException)) takes two steps
            // and returns the SocketException.
            if (current is ExecutionException || current is CompletionException) current = cause
            else return current
        }
        // After eight unwraps, the current exception is returned even if it is still a wrapper.
        return current
    }
}
