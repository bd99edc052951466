package com.talderex.isometricviewer.engine

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * MainActivity's world steps that run as suspend blocks (n0_2 kinds 6 and 8), chosen by [kind]: 0 shuts the open world
 * down and waits for its job, as a world reload does (WorldJoinCoroutine); 1 waits until the reviewed building has no
 * chunk left to build and answers true.
 */
class ActivityWorldBlock(
    private val activity: MainActivity,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        0 -> activity.world?.let { WorldJoinCoroutine(it, 0).invoke(scope) }
        else -> {
            (activity.requireViewerView().renderer.screenHolder.get() as? BuildingViewerScreen)?.building?.awaitIdle()
            true
        }
    }
}

/**
 * The key the editor's state of this world is kept under (NativeRuntime.prepareEditor reads it): the session id of the
 * editor that works on it, else the world's folder name.
 */
val World.worldSource: String get() = MainActivity.instanceRef?.get()?.editor?.session?.sessionId ?: folder.name

/** The editor's launch arguments of the activity that shows this world, which its preparation fills; none without one. */
val World.worldSettings: android.os.Bundle
    get() = MainActivity.instanceRef?.get()?.editorArguments ?: android.os.Bundle()

/**
 * A world step ended (r_2 kind 10): the editor of the world [source] is prepared again, its saved state read into
 * [settings], and the screen shows once it is; [fresh] tags the preparation as a new one ("fresh") or a resumed one
 * ("resume").
 */
fun MainActivity.Companion.prepareWorld(activity: MainActivity, fresh: Boolean, source: String, settings: android.os.Bundle) =
    NativeRuntime.prepareEditor(activity, source, if (fresh) "fresh" else "resume", settings) { activity.refreshScreen() }
