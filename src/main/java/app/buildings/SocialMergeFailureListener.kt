/*
 * Handles a failed building upload for one account. When mergeTicketOnFailedPrecondition is set, a
 * FunctionsException with the exact account-upgrade message resumes an account merge through
 * AccountManager, SocialRepository or SocialMergeManager, and that path reports to a BuildTask
 * wrapping the original request. Otherwise, when refreshTicketOnAuthFailure is set, retryable or
 * code-less errors refresh the account and pass the retry to SocialMergeCompleteListener. Both
 * paths first check that the signed-in account still has uid, and fail with social_auth_changed if
 * it does not.
 */
package app.buildings

import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.functions.FirebaseFunctionsException as FunctionsException
import java.util.Locale
import java.util.concurrent.CompletionException
import java.util.concurrent.ExecutionException

    /**
     * Handles a failed upload: resumes a pending account merge when the backend asks to finish the
     * account upgrade first, refreshes the account on retryable errors and otherwise delivers the failure.
     */
    internal class SocialMergeFailureListener(
        private val session: AuthSession,
        private val uid: String,
        private val payload: Map<String, Any?>,
        private val mergeTicketOnFailedPrecondition: Boolean,
        private val refreshTicketOnAuthFailure: Boolean
    ) : OnFailureListener {
        override fun onFailure(exception: Exception) {
            if (mergeTicketOnFailedPrecondition) {
                // Unwraps at most 8 levels of ExecutionException / CompletionException.
                fun unwrap(error: Throwable): Throwable {
                    var current = error
                    val seen = mutableSetOf<Throwable>()
                    var depth = 0
                    while (depth < 8) {
                        // The seen set stops a cause chain that loops back on itself.
                        if (!seen.add(current)) break
                        val cause = current.cause ?: break
                        // Only these two wrapper types are peeled; any other exception, or one
                        // with no cause, is returned as it is.
                        if (current is ExecutionException ||
                            current is CompletionException
                        ) {
                            current = cause
                            depth += 1
                        } else {
                            break
                        }
                    }
                    return current
                }
                val unwrapped = unwrap(exception)
                if (unwrapped is FunctionsException) {
                    // For example, the enum name FAILED_PRECONDITION becomes FAILED-PRECONDITION.
                    val code = unwrapped.code.name.removePrefix("functions/").replace('_', '-').uppercase(Locale.ROOT)
                    // Both the code and the exact message must match; any other precondition
                    // failure falls through to the retry check below.
                    if (code == "FAILED-PRECONDITION" &&
                        unwrapped.message == "Finish or cancel the account upgrade before uploading a building."
                    ) {
                        // BuildTask gets the session, original exception, uid, payload and refresh
                        // flag, and the merge path's failures are delivered to it instead of to
                        // session.
                        val task = BuildTask(session, exception, uid, payload, refreshTicketOnAuthFailure)
                        fun resumeMerge() {
                            val currentSession = AccountManager.authState().currentSession()
                            if (currentSession == null || currentSession.account.uid != uid) {
                                AccountManager.deliver(task, Result.failure(IllegalStateException("social_auth_changed")))
                                return
                            }
                            val ticket = AppTelemetry.loadTicket(AppTelemetry.instance)
                            // A stored ticket for this uid with no target yet resumes that merge:
                            // with a session ticket it merges directly, and otherwise the stored
                            // ticket is redeemed first.
                            if (ticket != null && ticket.oldUid == uid && ticket.targetUid == null) {
                                if (currentSession.hasTicket()) {
                                    AccountManager.mergeAccount(
                                        ticket.oldUid,
                                        ticket.ticket,
                                        MergeCallback(task, ticket, 0)
                                    )
                                } else {
                                    SocialRepository.redeemTicket(
                                        ticket.ticket,
                                        ticket.oldUid,
                                        RetryCallback(task, 0)
                                    )
                                }
                                return
                            }

                            if (!currentSession.hasTicket()) {
                                AccountManager.deliver(task, Result.failure(IllegalStateException("social_merge_ticket_missing")))
                                return
                            }
                            // When requestMerge returns false, no merge starts and the failure is
                            // reported as a missing ticket.
                            if (!SocialMergeManager.requestMerge(RetryCallback(task, 1))) {
                                AccountManager.deliver(task, Result.failure(IllegalStateException("social_merge_ticket_missing")))
                            }
                        }

                        resumeMerge()
                        return
                    }
                }
            }
            val isAuthFailure = if (refreshTicketOnAuthFailure) {
                val firebaseException = exception as? FunctionsException
                val code = firebaseException?.code
                val firebaseCode = code?.name
                // An exception without a Functions code, such as a plain IOException, counts as
                // retryable.
                firebaseCode == null || firebaseCode in ErrorCodes.retryableCodes
            } else {
                false
            }
            if (isAuthFailure) {
                val currentSession = AccountManager.authState().currentSession()
                if (currentSession == null || currentSession.account.uid != uid) {
                    AccountManager.deliver(session, Result.failure(IllegalStateException("social_auth_changed")))
                    return
                }
                // The result of the forced refresh goes to SocialMergeCompleteListener with the
                // original exception, uid, payload and merge flag.
                currentSession.refreshAccount(true).addOnCompleteListener(
                    SocialMergeCompleteListener(session, exception, uid, payload, mergeTicketOnFailedPrecondition)
                )
            } else {
                // Without the refresh flag, or for a non-retryable code, the original exception is
                // delivered unchanged.
                AccountManager.deliver(session, Result.failure(exception))
            }
        }
    }
