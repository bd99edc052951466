package g

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult

/**
 * Stand-in for the activity library's result registry under its shrunk name (its fields are private in the served
 * jar): request codes to keys (a), the callbacks by key (e), the keys launched and waiting (d), results parsed while
 * no callback was registered (f) and raw results kept for later (g).
 */
abstract class h_2 {
    /** A registered callback under a key. */
    class Entry(@JvmField val a: Callback?)

    /** Receives the result of a launch. */
    fun interface Callback {
        fun c(result: Any?)
    }

    @JvmField val a = HashMap<Int, String>()
    @JvmField val e = HashMap<String, Entry>()
    @JvmField val d = ArrayList<String>()
    @JvmField val f = HashMap<String, Any?>()
    @JvmField val g = Bundle()

    /** Hands a result to the callback of the key launched with [requestCode], else keeps it; false for an unknown code. */
    fun a(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val key = a[requestCode] ?: return false
        val callback = e[key]?.a
        if (callback != null && d.contains(key)) {
            d.remove(key)
            callback.c(ActivityResult(resultCode, data))
        } else {
            f.remove(key)
            g.putParcelable(key, ActivityResult(resultCode, data))
        }
        return true
    }
}
