package app.collect

/** A String key of [StringKeyMap], as the map stores it (ValueMapper kinds 27-29 map it to and from the text). */
data class StringKey(val name: String)
