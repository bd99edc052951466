package us

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** A library's service client under a renamed name no jar has: the requests it was handed, each answered by a
 * finished task (no service runs here). */
class b_2 {
    @JvmField val requests = ArrayList<wk.f_2>()

    fun a(request: wk.f_2): Task<Void?> {
        requests.add(request)
        return Tasks.forResult(null)
    }
}
