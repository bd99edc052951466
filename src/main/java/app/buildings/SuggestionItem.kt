package app.buildings

/** A search suggestion with its entry (a key and its value), which [ReverseLookup] orders by the key's place in a map. */
class SuggestionItem(@JvmField val entry: Map.Entry<Any?, Any?>)
