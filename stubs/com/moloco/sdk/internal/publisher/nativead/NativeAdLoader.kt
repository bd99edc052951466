package com.moloco.sdk.internal.publisher.nativead

import kotlin.coroutines.Continuation

/**
 * Stand-in for the Moloco SDK's native ad loader (not in the tree; the ad network is not rebuilt): the steps its compiled
 * frames (LoadAdContinuation, FetchAdContinuation, ParseAdContinuation, PrepareAssetsContinuation, RenderAdContinuation,
 * ResolveAdContinuation) re-enter. Each step keeps what it is handed and never suspends; no ad is fetched, so a load
 * ends without an ad (null).
 */
class NativeAdLoader {
    /** Each step's name with its arguments, in order. */
    @JvmField val steps = ArrayList<Pair<String, List<Any?>>>()

    private fun step(name: String, vararg args: Any?): Any? {
        synchronized(steps) { steps.add(name to args.toList()) }
        return null
    }

    fun fetchAd(adId: String?, request: Any?, listener: Any?, continuation: Continuation<Any?>): Any? = step("fetchAd", adId, request, listener)

    fun parseAd(response: Any?, timeoutMs: Long, continuation: Continuation<Any?>): Any? = step("parseAd", response, timeoutMs)

    fun render(state: Any?, response: Any?, assets: Any?, timeoutMs: Long, continuation: Continuation<Any?>): Any? =
        step("render", state, response, assets, timeoutMs)

    companion object {
        @JvmStatic fun load(loader: NativeAdLoader, adId: String?, timeoutMs: Long, continuation: Continuation<Any?>): Any? =
            loader.step("load", adId, timeoutMs)

        @JvmStatic fun prepareAssets(loader: NativeAdLoader, state: Any?, response: Any?, assets: Any?, continuation: Continuation<Any?>): Any? =
            loader.step("prepareAssets", state, response, assets)

        @JvmStatic fun resolveAd(loader: NativeAdLoader, adId: Any?, state: Any?, listener: Any?, continuation: Continuation<Any?>): Any? =
            loader.step("resolveAd", adId, state, listener)
    }
}
