package functions

import runtime.GroupComposer

/* Stand-ins for shrunk function types under the names the tree uses (no jar has them). */

/** A suspending block run by an effect. */
interface SuspendFunction

/** A composable icon: its scope, state and the two callbacks (shown, clicked). */
fun interface IconContent {
    fun invoke(scope: Any?, state: Any?, onDisplayed: Any?, onClick: Any?, composer: GroupComposer, changed: Int): Any?
}
