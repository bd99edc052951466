package groups

import runtime.GroupComposer

/** Stand-in for the shrunk group-closing helper under the name the tree uses (no jar has it): ends one group for each flag given. */
object GroupEnder {
    @JvmStatic
    fun endGroups(composer: GroupComposer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        composer.endGroup(first)
        composer.endGroup(second)
        composer.endGroup(third)
        composer.endGroup(fourth)
    }
}

/** The same helper under the name the compose/lambdas copies use. */
object GroupEnds {
    @JvmStatic
    fun endNodeGroups(composer: GroupComposer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        GroupEnder.endGroups(composer, first, second, third, fourth)
}
