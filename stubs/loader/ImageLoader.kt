package loader

import intercept.Interceptor

/** Stand-in for an image loader under a name no jar has: its interceptors, in order. */
class ImageLoader(@JvmField val interceptors: List<Interceptor>)

/** Stand-in for an image loader's event listener under a name no jar has; no member is called. */
interface EventListener
