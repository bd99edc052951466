package app.buildings

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import java.text.Normalizer
import java.util.Locale
import kotlin.jvm.internal.Ref

/** The text of a search as it is saved and followed (the form whose hash is its id); null when it can't be followed. */
object SearchQueries {
    @JvmStatic
    fun normalize(raw: String): String? {
        if (TitleNormalizer.hashNormalized(raw) == null) return null
        return Normalizer.normalize(raw, Normalizer.Form.NFKC).lowercase(Locale.ROOT)
            .replace(TitleNormalizer.WHITESPACE_PATTERN, " ").trim()
    }
}

/** What the screen does once a request to follow or unfollow a search ends. */
class SearchSubscriptionCallbacks(
    val subscribe: Boolean,
    val needsAuth: Boolean,
    val showMessage: (Int) -> Unit,
    val onChanged: () -> Unit,
    val onFailure: (Throwable) -> Any?,
) {
    fun onSuccess() {
        onChanged()
    }

    fun onError(error: Throwable) {
        onFailure(error)
    }
}

/** The id under which a followed search is reported: its saved-search id (the hash of its normalized text), or "" when it has none. */
object SourceGroups {
    @JvmStatic
    fun groupFor(query: String): String = TitleNormalizer.hashNormalized(query) ?: ""
}

/**
 * A request waiting for its answer (the normalized query, its revision in SearchSubscriptions.state, its callbacks):
 * the answer frees the query in the ledger, unless a later request holds it, and goes to the screen. The saved searches
 * themselves follow the database, which the call changed.
 */
class PendingSearchSubscription(
    val query: String,
    val revision: Long,
    val callbacks: SearchSubscriptionCallbacks,
    val searchValue: String,
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        val ledger = SearchSubscriptions.state
        if (ledger.values[query] == revision) ledger.values.remove(query)
        val error = result.exceptionOrNull()
        if (error == null) callbacks.onSuccess() else callbacks.onError(error)
    }
}

/**
 * The request itself, in two stages: "auth" signs in anonymously when no one is signed in and the request may do so
 * (else it fails), then "call" asks setSearchSubscription to follow or unfollow the search.
 */
class SearchSubscriptionCall(
    val stage: Ref.ObjectRef<String>,
    val searchValue: String,
    val subscribe: Boolean,
    val needsAuth: Boolean,
    val attempts: Ref.IntRef,
    val completion: (Result<Any?>) -> Unit,
) : Runnable {
    override fun run() {
        val auth = FirebaseAuth.getInstance()
        if (auth.currentUser != null) {
            call()
        } else if (!needsAuth) {
            completion(Result.failure(SocialRepository.notSignedInError()))
        } else {
            auth.signInAnonymously().addOnCompleteListener { task ->
                if (task.isSuccessful) call() else completion(Result.failure(task.exception ?: SocialRepository.notSignedInError()))
            }
        }
    }

    private fun call() {
        stage.element = "call"
        attempts.element++
        val payload = mapOf("query" to searchValue, "subscribed" to subscribe)
        FirebaseFunctions.getInstance().getHttpsCallable("setSearchSubscription").call(payload)
            .addOnSuccessListener { completion(Result.success(it.data)) }
            .addOnFailureListener { completion(Result.failure(it)) }
    }
}

/** Runs the social callable requests. */
object SocialCallables {
    @JvmStatic
    fun execute(call: Runnable) {
        call.run()
    }
}
