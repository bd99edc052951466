package v0

import runtime.GroupComposer

/** Stand-in for the Compose runtime's composable lambda remembering under a shrunk name no jar has: the block itself is the composable lambda. */
object e_2 {
    @JvmStatic
    fun b(composer: GroupComposer, key: Int, block: Any): Any = block
}
