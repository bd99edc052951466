package lambdas

import kotlin.reflect.KType

/** Stand-in for a library lambda under the name the tree uses (no jar has it): kind 1 gives the classifier of the first type argument (an array's element). */
class TypeArgumentProvider(private val arguments: List<KType>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = if (kind == 1) arguments[0].classifier else arguments
}
