package composables

import runtime.GroupComposer

/* Stand-ins for the UI toolkit's composable lambda under the names the tree uses (no jar has them). */

/** A composable body taking one argument. */
fun interface ContentLambda {
    fun invoke(argument: Any?, composer: GroupComposer, changed: Int): Any?
}

object ContentLambdas {
    /** [block] (a three-argument function: argument, composer, changed flags) as a composable lambda. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun composableLambda(composer: GroupComposer, key: Int, block: Any): ContentLambda =
        ContentLambda { argument, c, changed -> (block as (Any?, Any?, Any?) -> Any?)(argument, c, changed) }

    /** compose/lambdas: [block] (a two-argument function: composer, changed flags) as a composable lambda that takes no argument. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun remember(composer: GroupComposer, key: Int, block: Any): ContentLambda =
        ContentLambda { _, c, changed -> (block as (Any?, Any?) -> Any?)(c, changed) }
}
