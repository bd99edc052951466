package yd

import com.google.android.gms.tasks.Task

/** A library's task helper under a renamed name no jar has: keeps a started task from being dropped. */
object j_2 {
    @JvmField val started = ArrayList<Task<*>>()

    @JvmStatic
    fun d(task: Task<*>) {
        started.add(task)
    }

    /** Ends the groups a box's content opened (groups.GroupEnder's order). */
    @JvmStatic
    fun f(composer: runtime.GroupComposer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        groups.GroupEnder.endGroups(composer, first, second, third, fourth)

    /** One step of a data class's hash code: a Boolean's hash added to the hash so far, times [multiplier] (PipControlState). */
    @JvmStatic
    fun a(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier

    /** Moloco web view: four groups of a layout closed in turn, each a node (true) or a group (false). */
    @JvmStatic
    fun f(composer: androidx.compose.runtime.Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        for (node in booleanArrayOf(first, second, third, fourth)) if (node) composer.endNode() else composer.endReplaceGroup()
    }
}
