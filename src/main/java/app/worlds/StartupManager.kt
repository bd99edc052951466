/*
 * Runs a single startup task on one worker thread and queues runnables until it is marked done.
 * Under the lock, enqueueStartup either marks the action to run now, or queues it and, for the
 * first caller only, starts the worker. Runnables that arrive after initDone run on the main
 * thread.
 */
package app.worlds

import android.content.Context
import android.os.Handler
import android.os.Looper

import app.imaging.ImageLoaderInitializer
import app.startup.DefaultInitializer
import com.talderex.buildingsformcpe.AppSingleton
import com.startapp.sdk.internal.gl_2

import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Starts the image startup once on a worker thread and queues actions while it is not done.
 * Actions enqueued after it is done run on the main thread.
 */
object StartupManager {
    @JvmField var initStarted = false
    @Volatile @JvmField var initDone = false
    @JvmField val lock = Any()
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val executor: ExecutorService =
        Executors.newSingleThreadExecutor(com.applovin.impl.communicator.a_2(6))

    @JvmField var initializer: ImageLoaderInitializer = DefaultInitializer(1)
    @JvmField val pendingActions = ArrayList<Runnable>()

    fun setInitializer(initializer: ImageLoaderInitializer) {
        synchronized(lock) {
            // The initializer can only be swapped before the first enqueueStartup call; after that
            // this throws IllegalStateException.
            check(!initStarted && !initDone) { "Image startup already requested" }
            this.initializer = initializer
        }
    }

    fun initialize(singleton: AppSingleton) {
        enqueueStartup(singleton, com.velvovik.internal.services.s_2(16))
    }

    fun enqueueStartup(context: Context, runnable: Runnable) {
        val launchPass: Boolean
        val queuePass: Boolean
        // Only the decision is made under the lock; running or submitting work happens after the
        // lock is released.
        synchronized(lock) {
            if (initDone) {
                launchPass = true
                queuePass = false
            } else {
                pendingActions.add(runnable)
                if (!initStarted) {
                    initStarted = true
                    queuePass = true
                } else {
                    queuePass = false
                }
                launchPass = false
            }
        }
        if (launchPass) {
            // Runs the action inline when already on the main thread, otherwise posts it there.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run()
            } else {
                mainHandler.post(runnable)
            }
        } else if (queuePass) {
            // The worker gets the application context rather than the caller's context.
            val safeContext = context.applicationContext
            executor.execute(gl_2(safeContext, 3))
        }
    }
}
