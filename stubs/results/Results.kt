package results

/* Stand-ins for a task result callback and the handler it reports to under the names the tree uses (no jar has them). */

/** Told of a task's success, failure or completion, with the task's record. */
interface ResultCallback {
    fun onSuccess2(item: Any?)

    fun onFailure2(item: Any?)

    fun onComplete2(item: Any?)
}

/** Handles a loaded result (kind 11: a time read as an xs:dateTime text). */
open class ResultHandler(@JvmField val kind: Int)
