@file:JvmName("Results")

package ct

/**
 * Kotlin's Result boxed around a value, as the shrunk compiled continuations do with `new ct.l_2(value)` (the value
 * class's constructor, which Java cannot call): the value a suspend function returned, success as the runtime boxes it.
 */
fun box(value: Any?): Any = Result.success(value)
