package com.talderex.isometricviewer.engine

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

/**
 * The editor's preparation of a world (NativeRuntime.prepareEditor). It outlives the activity, so a
 * preparation that ends while the activity is being recreated reaches the new one.
 */
class EditorPreparationViewModel : ViewModel() {
    var activity: ComponentActivity? = null
    var worldKey: String? = null
    var onReady: Runnable? = null
    val preparedKeys = HashSet<String>()
    var pendingKey: String? = null
    var failed = false
    var task: PreparationTask? = null

    val lifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_START) deliver()
            if (event == Lifecycle.Event.ON_DESTROY && source === activity) {
                source.lifecycle.removeObserver(this)
                activity = null
            }
        }
    }

    /** Starts a task not yet started, and runs onReady once the current world is prepared and the activity started. */
    fun deliver() {
        task?.let { if (!it.started) it.start() }
        val current = activity ?: return
        val key = worldKey ?: return
        if (key !in preparedKeys || !current.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        val ready = onReady ?: return
        onReady = null
        ready.run()
    }

    /** Called on the main thread when [task] ends. */
    internal fun finished(finishedTask: PreparationTask, error: Throwable?) {
        if (task !== finishedTask) return
        task = null
        if (error != null) {
            failed = true
            return
        }
        preparedKeys.add(finishedTask.worldKey)
        if (pendingKey == finishedTask.worldKey) pendingKey = null
        deliver()
    }
}

/**
 * Prepares the editor for one world off the main thread: the world's saved editor state (NativeRuntime
 * saveEditorState) is read back into [arguments], where the editor restores it from.
 */
class PreparationTask(
    val viewModel: EditorPreparationViewModel,
    val worldKey: String,
    activity: ComponentActivity,
    val source: String,
    val arguments: Bundle,
) {
    private val context = activity.applicationContext
    var started = false

    fun start() {
        started = true
        val main = Handler(Looper.getMainLooper())
        Thread {
            val error = try {
                NativeRuntime.loadEditorState(context, worldKey)?.let { arguments.putAll(it) }
                null
            } catch (exception: Exception) {
                exception
            }
            main.post { viewModel.finished(this, error) }
        }.start()
    }
}
