package g4

import java.util.concurrent.Executor

/** A shrunk class of a library under a renamed package that no jar has: an owner of an executor ([e]). */
open class a_2(@JvmField val e: Executor)
