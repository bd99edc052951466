package app.core

/** Stand-in for a merged completion handler under a name no jar has (Compose's node internals): kind 7 runs its transaction's request when the job completes (SuspendRunner). */
class DeferredAction(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (kind == 7) (target as transaction.Transaction).execute(payload as transaction.Request)
    }
}
