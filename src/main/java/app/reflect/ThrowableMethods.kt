/*
 * Looks up Throwable's public addSuppressed(Throwable) and getSuppressed methods by reflection
 * once, leaving null where the runtime lacks them.
 */
package app.reflect

import java.lang.reflect.Method

object ThrowableMethods {
    val addSuppressedMethod: Method? =
        Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }

    val getSuppressedMethod: Method? =
        Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
}
