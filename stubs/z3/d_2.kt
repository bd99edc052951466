package z3

/** Stand-in for the credentials library's credential request error under a shrunk name no jar has (not served): its message. */
open class d_2(message: CharSequence?) : Exception(message?.toString())
