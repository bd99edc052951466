package app.core4

/** The headers of a streaming response under this name, by their names. */
class ResponseHeaders(@JvmField val values: Map<String, String>)
