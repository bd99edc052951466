/*
 * Reacts to several callbacks, all keyed by `id`. The HTTP callbacks log the download outcome once
 * under "building_use_count". `j` applies a subscriptions snapshot only for the signed-in owner,
 * and only if its revision is not older than the stored one. `i` and `e` log load and delete
 * failures. `f` clears a value that matches `id`.
 */
package app.buildings

import app.buildings.SearchSubscriptions as AccountManager2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class DownloadResponseCallback(val id: String) : Callback, bn.o_2, bn.p_2 {
    override fun onFailure(call: Call, e: IOException) {
        ErrorLogger.logFailureOnce("building_use_count", id, e, null)
    }

    override fun onResponse(call: Call, response: Response) {
        // use() closes the response whatever the outcome. A non-success status is logged as an
        // IOException that carries the HTTP code.
        response.use {
            if (it.isSuccessful) ErrorLogger.logSuccessOnce("building_use_count", id) else
                ErrorLogger.logFailureOnce("building_use_count", id, IOException("track-download HTTP ${it.code}"), null)
        }
    }

    override fun j(snapshot: bn.b_2) {
        // The snapshot is ignored unless both the stored owner and the current auth user equal
        // `id`.
        if (AccountManager2.ownerId != id) return
        val userId = AccountManager2.auth?.currentUser?.uid
        if (userId != id) return
        // A missing revision counts as 0. If the stored value is 7, revision 7 is applied and
        // revision 5 is ignored.
        val revision = snapshot.a("revision").f(Long::class.java) ?: 0L
        if (AccountManager2.ownerId == id && revision >= AccountManager2.lastUpdated) {
            val previous = AccountManager2.subscriptions
            AccountManager2.subscriptions = AccountManager2.parseSubscriptions(snapshot)
            AccountManager2.lastUpdated = revision
            AccountManager2.persist()
            // The old set holds every earlier subscription key, while the new set holds only keys
            // with notifications on, and the topic sync receives both.
            val previousKeys = previous.map { it.searchKey }.toSet()
            val subscribedKeys = AccountManager2.subscriptions.filter { it.notifications }.map { it.searchKey }.toSet()
            AccountManager.post { AccountManager.syncSubscriptionTopics(previousKeys, subscribedKeys, id) }
            // Listeners are notified after the new list and revision are saved.
            AccountManager2.notifyListeners()
        }
    }

    override fun i(error: bn.c_2) {
        if (AccountManager2.ownerId == id) {
            ErrorLogger.logFailureOnce("load_saved_searches", "subscriptions", error.c(), null)
        }
    }

    override fun e(error: bn.c_2?, success: Boolean) {
        if (error != null) {
            ErrorLogger.logFailureOnce("delete_building_index", "my_buildings", error.c(), null)
        }
    }

    override fun f(data: bn.k): ak.d_2 {
        val value = (data.a.d as on.s_2).P(data.b).value ?: return j.a_2.Y(data)

        // Clears the value when it matches this id; a blank id matches `true`.
        if (value == (if (id.isBlank()) true else id)) {
            data.a(null)
            return j.a_2.Y(data)
        }

        // A value that does not match `id` is left in place.
        return ak.d_2(null as Iterable<*>?, false)
    }
}
