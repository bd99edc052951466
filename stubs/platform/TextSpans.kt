package platform

/** Stand-in for a text library's span state under a renamed name that no jar has: its font resolver and the typefaces resolved so far. */
class TypefaceState(@JvmField val fontFamilyResolver: Any?) {
    @JvmField var resolvedTypefaces: com.velvovik.adapters.exchange.rendering.sdk.b_2? = null
}

/** Stand-in for a text library's span renderer under a renamed name that no jar has: the typeface state it draws with. */
class SpanRenderer(@JvmField val state: TypefaceState)
