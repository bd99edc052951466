package gc

import kotlin.coroutines.Continuation

/**
 * Stand-in for the Moloco SDK's native ad parser under a renamed package (not in the tree): the steps its compiled
 * frames (ParseAssetsContinuation, ParseListContinuation, ParseVastContinuation) re-enter. They never suspend: the
 * assets and a VAST ad parse to what they were handed, a list to its items.
 */
object NativeAdParser {
    @JvmStatic fun parseAssets(assets: Any?, data: Any?, continuation: Continuation<Any?>): Any? = assets

    @JvmStatic fun parseList(items: List<*>?, state: Any?, delayMs: Long, continuation: Continuation<Any?>): Any? = items.orEmpty()

    @JvmStatic fun parseVast(vastAd: Any?, data: Any?, timeoutMs: Long, continuation: Continuation<Any?>): Any? = vastAd
}
