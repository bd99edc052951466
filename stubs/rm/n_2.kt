package rm

import com.google.android.gms.tasks.TaskCompletionSource

/** The crash reporter's report controller under a shrunk name no jar has: the reports' sender ([m]), the
 * session's files ([e], its id in [Files.a]) and the task that tells the reports were handled ([q]). */
class n_2(@JvmField val m: Sender, @JvmField val e: Files) {
    @JvmField val q = TaskCompletionSource<Any?>()
    @JvmField var sendingStarted = false

    /** Sends the session's reports, with an optional executor hint. */
    fun interface Sender {
        fun h(sessionId: String?, hint: Any?)
    }

    class Files(@JvmField val a: String?)

    companion object {
        /** Marks that the reports' sending has started. */
        @JvmStatic
        fun b(controller: n_2) {
            controller.sendingStarted = true
        }
    }
}
