package yads

import android.content.Context

/** Stand-in for a shrunk Yandex ads SDK task (not served): run with a context, it keeps the application context. */
class b4_2 {
    @JvmField var context: Context? = null

    companion object {
        @JvmStatic fun a(context: Context, task: b4_2) {
            task.context = context.applicationContext
        }
    }
}
