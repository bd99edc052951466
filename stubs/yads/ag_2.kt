package yads

import android.content.Context

/** Stand-in for a shrunk Yandex ads SDK step (not served): hands the application context to its holder. */
object ag_2 {
    @JvmStatic fun a(holder: hg_2, context: Context): Context = context.applicationContext
}
