package b4

/** Stand-in for the credentials library's public-key credential DOM exception under a shrunk name no jar has (not served): its DOM error and message. */
open class b_2(@JvmField val domError: a4.a_2, message: CharSequence?) : z3.d_2(message)
