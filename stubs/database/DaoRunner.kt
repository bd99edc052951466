package database

import kotlin.coroutines.Continuation

/** A shrunk helper of a database library under an invented name: runs a data access object's pending call (none here). */
object DaoRunner {
    @JvmStatic fun run(dao: Any?, continuation: Continuation<Any?>): Any? = Unit
}
