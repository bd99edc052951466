/*
 * Adapts two callbacks to one function type, chosen by kind. Kind 0 passes a Map argument to o40.a
 * together with the stored callback, items, count, limit and option. Kind 1 takes a result list
 * for a search fragment and schedules its handling on the UI thread.
 */
package app.dispatch7

import com.inmobi.media.o40
import app.buildings.SearchResultsFragment
import app.buildings.SearchResultsRunnable

class FunctionAdapter private constructor(
    val kind: Int,
    val count: Int,
    val limit: Int,
    val receiver: Any,
    val extra: Any,
    val option: Any
) : (Any?) -> Any? {

    /**
     * Builds kind 1, keeping previousQuery in option and profanityDetected in extra.
     */
    constructor(
        fragment: SearchResultsFragment,
        profanityDetected: kotlin.jvm.internal.h0_2,
        previousQuery: String,
        count: Int,
        limit: Int
    ) : this(1, count, limit, fragment, profanityDetected, previousQuery)

    constructor(
        callback: (Any?) -> Any?,
        items: List<*>,
        count: Int,
        limit: Int,
        option: o40
    ) : this(0, count, limit, callback, items, option)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return o40.a(
                receiver as (Any?) -> Any?,
                extra as List<*>,
                count,
                limit,
                option as o40,
                p1 as Map<*, *>
            )

            else -> {
                val fragment = receiver as SearchResultsFragment
                val profanityDetected = extra as kotlin.jvm.internal.h0_2
                val previousQuery = option as String
                val results = p1 as List<*>
                // With no activity attached, the results are dropped and nothing is scheduled.
                // Unit is returned either way.
                fragment.activity?.runOnUiThread(
                    SearchResultsRunnable(
                        fragment,
                        profanityDetected,
                        previousQuery,
                        count,
                        results,
                        limit
                    )
                )
                return Unit
            }
        }
    }
}
