package intercept

import loader.EventListener
import request.ImageRequest
import size.Size

/** Stand-in for an image loader's interceptor under a name no jar has: makes the result of a request, or asks the chain on. */
fun interface Interceptor {
    suspend fun intercept(chain: InterceptorChain): Any?
}

/**
 * Stand-in for an image loader's interceptor chain under a name no jar has (its own is internal): [proceed] hands the
 * request to the interceptor at [index], with the chain after it.
 */
class InterceptorChain(
    @JvmField val initialRequest: ImageRequest,
    @JvmField val interceptors: List<Interceptor>,
    @JvmField val index: Int,
    @JvmField val request: ImageRequest,
    @JvmField val size: Size,
    @JvmField val eventListener: EventListener,
    @JvmField val isPlaceholderCached: Boolean,
) {
    suspend fun proceed(request: ImageRequest): Any? {
        check(index < interceptors.size) { "No interceptor makes a result for $request" }
        return interceptors[index].intercept(
            InterceptorChain(initialRequest, interceptors, index + 1, request, size, eventListener, isPlaceholderCached))
    }
}
