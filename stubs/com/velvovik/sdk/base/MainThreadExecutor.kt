package com.velvovik.sdk.base

import android.os.Handler
import android.os.Looper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Stand-in for the in-tree SDK's thread helper (its file is missing; the SDK is not rebuilt): tasks run or posted on
 * the main thread, scheduled after a delay in milliseconds, or run on the SDK's worker threads.
 */
object MainThreadExecutor {
    @JvmField val handler = com.velvovik.internal.threads.TaskHandler(Looper.getMainLooper())
    @JvmField val mainHandler = handler

    /** The main thread's queue under the name the AppLovin native bridge posts to: a task after a delay in milliseconds. */
    @JvmField val main = MainQueue()

    class MainQueue {
        fun post(delayMs: Int, task: Runnable) {
            handler.postDelayed(task, delayMs.toLong())
        }
    }

    /** The main thread, with delays. */
    @JvmField val scheduler = Scheduler()
    @JvmField val shared = scheduler

    /** The SDK's worker threads. */
    @JvmField val executor = WorkExecutor()
    @JvmField val worker = executor

    @JvmStatic fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    @JvmStatic fun isMain(): Boolean = isMainThread()

    @JvmStatic fun post(task: Runnable) {
        handler.post(task)
    }

    /** ads: a timed task (HandlerTask) gets the handler it is posted on, so that its cancelTimeout removes it. */
    fun postDelayed(delayMs: Long, task: Runnable) {
        if (task is HandlerTask) task.setHandler(taskHandler)
        taskHandler.postDelayed(task, delayMs)
    }

    /** The SDK's handler on the main thread (the consent dialogs run and retry on it). */
    val taskHandler by lazy { com.velvovik.internal.threads.TaskHandler(Looper.getMainLooper()) }
    val uiHandler get() = taskHandler

    /** Delayed tasks on the SDK's main-thread handler; a refresh counter learns the handler, so that it can stop. */
    object DelayedRunner {
        @JvmStatic fun postDelayed(delayMs: Long, task: Runnable) {
            if (task is ViewRefreshable) task.setHandler(taskHandler)
            taskHandler.postDelayed(task, delayMs)
        }
    }

    /** Runs the task now on the main thread, or posts it there from another thread. */
    @JvmStatic fun run(task: Runnable) = runOnMainThread(task)

    @JvmStatic fun runOnMainThread(task: Runnable) {
        if (isMainThread()) task.run() else handler.post(task)
    }

    @JvmStatic fun runInBackground(task: Runnable) = executor.execute(task)

    @JvmStatic fun execute(task: Runnable) = executor.execute(task)

    @JvmStatic fun submit(task: Runnable) = executor.execute(task)

    /** Sends an event or error report off the main thread. */
    @JvmStatic fun dispatch(event: Runnable) = executor.execute(event)

    @JvmStatic fun report(error: Runnable) = executor.execute(error)

    /** Runs tasks on the main thread after a delay in milliseconds. */
    class Scheduler {
        fun schedule(delayMs: Long, task: Runnable) {
            handler.postDelayed(task, delayMs)
        }

        fun postDelayed(delayMs: Long, task: Runnable) {
            handler.postDelayed(task, delayMs)
        }
    }

    /** The worker threads: tasks run now or after a delay in milliseconds. */
    class WorkExecutor : ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS, LinkedBlockingQueue()) {
        init {
            allowCoreThreadTimeOut(true)
        }

        fun post(task: Runnable) = execute(task)

        fun schedule(delayMs: Long, task: Runnable) {
            handler.postDelayed({ execute(task) }, delayMs)
        }

        fun postDelayed(delayMs: Long, task: Runnable) = schedule(delayMs, task)
    }
}
