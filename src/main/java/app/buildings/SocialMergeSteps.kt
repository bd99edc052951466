package app.buildings

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/*
 * The steps of an upload refused until the account upgrade is finished (SocialMergeFailureListener): the merge is
 * resumed, then the upload's callback hears of it. The upload is not sent again here: once the merge is done its
 * callback gets the first refusal, so the user sends it again; a failed merge is handed on instead.
 */

/** The upload's callback ([session]) told how a resumed merge ended. */
class BuildTask(
    @JvmField val session: Any,
    @JvmField val exception: Exception,
    @JvmField val uid: String,
    @JvmField val payload: Map<String, Any?>,
    @JvmField val refreshTicketOnAuthFailure: Boolean,
) : (Result<*>) -> Unit {
    override fun invoke(result: Result<*>) {
        AccountManager.deliver(session, Result.failure<Any?>(result.exceptionOrNull() ?: exception))
    }
}

/** A merge with the stored [ticket] ended (kind 0): a merge done drops the ticket; [task] hears either way. */
class MergeCallback(private val task: Any, private val ticket: PendingSocialMerge, @JvmField val kind: Int) :
    (Result<SocialMergeResult>) -> Any? {
    override fun invoke(result: Result<SocialMergeResult>): Any? {
        if (result.getOrNull()?.merged == true) SocialMergeStore.INSTANCE.clearTicket(ticket)
        AccountManager.deliver(task, result)
        return Unit
    }
}

/** A merge redeemed (kind 0) or joined (kind 1) ended: [task] hears how. */
class RetryCallback(private val task: Any, @JvmField val kind: Int) : (Result<*>) -> Unit {
    override fun invoke(result: Result<*>) {
        AccountManager.deliver(task, result)
    }
}

/** The account refreshed after a refused upload: [session] gets the refresh's failure, or the first refusal. */
class SocialMergeCompleteListener(
    @JvmField val session: Any,
    @JvmField val exception: Exception,
    @JvmField val uid: String,
    @JvmField val payload: Map<String, Any?>,
    @JvmField val mergeTicketOnFailedPrecondition: Boolean,
) : OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    override fun onComplete(task: Task<com.google.firebase.auth.GetTokenResult>) {
        AccountManager.deliver(session, Result.failure<Any?>(task.exception ?: exception))
    }
}
