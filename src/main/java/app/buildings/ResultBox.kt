@file:JvmName("ResultBox")

package app.buildings

// Java's view of a boxed kotlin.Result, whose box and unbox Java cannot name (the knot's Java files read the
// results that Kotlin callbacks hand them): the failure it holds (null on success), the value it holds (null on
// failure).
fun failureOf(result: Any?): Throwable? = (result as Result<*>).exceptionOrNull()

fun valueOf(result: Any?): Any? = (result as Result<*>).getOrNull()
