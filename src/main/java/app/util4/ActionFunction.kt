package app.util4

import kotlin.jvm.internal.Lambda

/**
 * Function of one argument in two variants: kind 0 accepts a list and returns [Unit],
 * any other kind accepts an [ActionItem] and always fails.
 */
class ActionFunction(arity: Int, private val kind: Int) : Lambda<Unit>(arity),
    Function1<Any?, Unit> {

    /**
     * Kind 0 only checks that p1 is a List. Anything else throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> p1 as List<*>
            else -> {
                p1 as ActionItem
                throw NullPointerException()
            }
        }
    }

    companion object {
        val listCallback = ActionFunction(1, 0)
        val itemCallback = ActionFunction(1, 1)
    }
}
