package changes

/* Stand-ins for the UI toolkit's change recording under shrunk names no jar has (not served, not rebuilt). */

/** A list of recorded changes. */
class OperationList

/** Gives the trace frames of the parent composition for a group offset. */
fun interface TraceSource {
    fun framesFor(groupOffset: Int?): List<Any?>
}
