package yd

import com.google.android.gms.tasks.Task

/** A library's task helper under a renamed name no jar has: keeps a started task from being dropped. */
object j_2 {
    @JvmField val started = ArrayList<Task<*>>()

    @JvmStatic
    fun d(task: Task<*>) {
        started.add(task)
    }
}
