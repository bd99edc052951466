package fg

import android.os.Looper
import app.dispatch2.RequestParams

/** A library's request manager under a renamed name no jar has: how many requests are active, the looper its
 * calls run on, the tasks with a call queued, and the call it makes for a task's parameters. */
interface RequestManager {
    val activeCount: Int
    val looper: Looper?
    val pending: MutableCollection<RequestTask>

    fun createCall(looper: Looper, config: Any?, params: RequestParams, flag: Boolean): Any?
}
