package app.buildings

import android.content.Intent
import com.talderex.buildingsformcpe.SortingActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase

/** Routes to a building list: the sorted list of a category, and a building's online record. */
object BuildingsRouter {
    /** Opens the sorting screen anew on [category] in [order] (either may be unknown). */
    @JvmStatic
    fun openSorted(activity: SortingActivity, category: String?, order: String?) {
        activity.startActivity(
            Intent(activity, SortingActivity::class.java).putExtra("category", category).putExtra("order", order)
        )
        activity.finish()
    }

    /** Reads buildings/<key> once and hands the record (null when absent) to [callback]. */
    @JvmStatic
    fun request(key: String, callback: StatusCallback) {
        FirebaseDatabase.getInstance().reference.child("buildings").child(key).get()
            .addOnCompleteListener { task -> if (task.isSuccessful) callback.onResult(task.result) }
    }
}

/** Whether a building is still offered online, as last read. */
class BuildingStatus {
    @JvmField var available = false
    @JvmField var record: DataSnapshot? = null
}

/** Kind 0: stores the record read for [status]; a building without a record is no longer available. */
class StatusCallback(private val status: BuildingStatus, private val kind: Int) {
    fun onResult(snapshot: DataSnapshot?) {
        status.record = snapshot
        if (snapshot == null || !snapshot.exists()) status.available = false
    }
}
