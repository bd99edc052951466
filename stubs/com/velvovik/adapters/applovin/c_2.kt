package com.velvovik.adapters.applovin

/** Stand-in for the AppLovin adapter's predicate under a shrunk name no file holds (not served): c takes every entry, so the cached list is cleared. */
object c_2 {
    @JvmField val c: (Any?) -> Boolean = { true }
}
