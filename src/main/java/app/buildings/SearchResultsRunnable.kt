/*
 * One Runnable serves two unrelated jobs, chosen by which constructor set kind. Kind 0 delivers a
 * loaded search page to a SearchResultsFragment. Any other kind forwards its stored ints, Window,
 * Rect and function to a static call. The generic fields are reused by position, so their meaning
 * depends on kind.
 */
package app.buildings

import android.graphics.Rect
import android.view.Window

class SearchResultsRunnable : Runnable {
    val kind: Int
    val firstInt: Int
    val secondInt: Int
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?
    val callback: Any?

    constructor(
        firstInt: Int,
        secondInt: Int,
        firstArg: com.vungle.ads.internal.util.j_2,
        secondArg: Window,
        thirdArg: Rect,
        callback: Function1<*, *>
    ) {
        kind = 1
        this.firstInt = firstInt
        this.secondInt = secondInt
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.callback = callback
    }

    constructor(
        fragment: SearchResultsFragment,
        requestTokenRef: kotlin.jvm.internal.h0_2,
        requestKey: String,
        requestId: Int,
        items: List<*>,
        pageIndex: Int
    ) {
        // For kind 0, firstArg is the fragment, secondArg the token holder, thirdArg the request
        // key, firstInt the request id, callback the item list and secondInt the page index.
        kind = 0
        this.firstArg = fragment
        this.secondArg = requestTokenRef
        this.thirdArg = requestKey
        this.firstInt = requestId
        this.callback = items
        this.secondInt = pageIndex
    }

    override fun run() {
        when (kind) {
            0 -> {
                val fragment = firstArg as SearchResultsFragment
                val tokenRef = secondArg as kotlin.jvm.internal.h0_2
                val requestKey = thirdArg as String
                val items = callback as List<*>
                // The token is read when run() executes, not when the runnable was built.
                val token = tokenRef.c
                val requestId = firstInt
                // Results that are no longer current for this id, token and key are dropped
                // without touching the fragment.
                if (!fragment.isRequestCurrent(requestId, token, requestKey)) return
                fragment.currentCall = null
                fragment.adapter.reload()
                // An empty first page (index 0) while not reloading starts another loadBuildings
                // with the same id and key instead of showing an empty page.
                if (items.isEmpty() && secondInt == 0 && !fragment.reloading) {
                    fragment.loadBuildings(requestId, tokenRef.c, requestKey)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    fragment.onPageLoaded(secondInt, items as List<org.json.JSONObject>)
                }
            }

            else -> com.vungle.ads.internal.util.g_2.a(
                firstInt,
                secondInt,
                firstArg as com.vungle.ads.internal.util.j_2,
                secondArg as Window,
                thirdArg as Rect,
                callback as Function1<*, *>
            )
        }
    }
}
