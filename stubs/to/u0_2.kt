package to

import kotlin.coroutines.Continuation

/** A shrunk class of a library under a renamed package that no jar has: a session update step, kept as handed in. */
class u0_2(@JvmField val manager: w0_2?, completion: Continuation<*>?, @JvmField val kind: Int)
