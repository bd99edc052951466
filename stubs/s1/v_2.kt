package s1

import ui.UiModifier

/** Stand-in for the Compose UI's pointer input modifier under a shrunk name no jar has: the modifier followed by its input handler. */
object v_2 {
    class PointerInput(@JvmField val modifier: UiModifier, @JvmField val handler: Function2<*, *, *>) : z0.n_2

    @JvmStatic
    fun a(modifier: UiModifier, handler: Function2<*, *, *>): z0.n_2 = PointerInput(modifier, handler)
}
