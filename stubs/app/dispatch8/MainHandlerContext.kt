package app.dispatch8

import android.os.Handler

/** Stand-in for the coroutine library's main-thread dispatcher under a renamed name (the real one is internal): its handler. */
class MainHandlerContext(@JvmField val handler: Handler)

/** Stand-in for the coroutine library's resume step under a renamed name: runs the resumption it was given. */
class ResumeRunnable(private val resume: Runnable) : Runnable {
    override fun run() = resume.run()
}
