package yads

import android.content.Context

/** Stand-in for a shrunk Yandex ads SDK step (not served): hands the application context on. */
object bh3 {
    @JvmStatic fun a(target: yt5, context: Context): Context = context.applicationContext
}
