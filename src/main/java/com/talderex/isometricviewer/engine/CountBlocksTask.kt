/*
 * Runs one of several editor actions as a coroutine body, chosen by caseIndex, against the given
 * EditorController. invoke builds a fresh copy through create with the same host and caseIndex,
 * then starts it with a successful Unit result. invokeSuspend rethrows a failed result before
 * acting, so no branch runs after a failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.talderex.isometricviewer.engine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body shared by several editor session actions; [caseIndex] selects the action.
 */
class CountBlocksTask(
    val host: EditorController,
    completion: Continuation<Any?>?,
    val caseIndex: Int
) : Function2<CoroutineScope, Continuation<Any?>, Any?>,
    SuspendLambda(2 ,completion) {

    /**
     * The incoming value is ignored; only the completion differs from this instance.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = CountBlocksTask(host, completion as Continuation<Any?>, caseIndex)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? = (create(p1, p2) as CountBlocksTask).invokeSuspend(
        Result.success(Unit)
    )

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val N = caseIndex
        if (N == 0) {
            result.getOrThrow()
            host.world.resetQueues()
            return Unit
        } else if (N == 1) {
            result.getOrThrow()
            val frame = host.activity.getSurfaceView().getRenderer().camera
            // The view is updated first so the hovered-block query below uses the current camera.
            frame.updateView()
            val prefs = host.activity.getSharedPreferences("placement_settings", 0)
            val storedReach = prefs.getInt("editor_block_reach_v1", 5)
            // Stored reach is clamped to 5..128, so a saved 200 queries with 128 and a saved 2
            // with 5.
            return host.world.hoveredBlock(frame, storedReach.coerceIn(5, 128), host.getSelectionBounds(), false)
        } else if (N == 2) {
            result.getOrThrow()
            host.activeView?.owner?.placementPreview = null
            return Unit
        } else if (N == 3) {
            result.getOrThrow()
            val state = host.state
            val frame = host.activity.getSurfaceView().getRenderer().camera
            val pos = frame.position.values
            // Stored as x, y, z, yaw, pitch in that order.
            state.camera3d = floatArrayOf(pos[0] , pos[1] , pos[2] , frame.yaw, frame.pitch )
            return Unit
        } else if (N == 4) {
            result.getOrThrow()
            host.world.resetQueues()
            return Unit
        } else if (N == 5) {
            result.getOrThrow()
            host.world.clearMeshes()
            return Unit
        } else {
            result.getOrThrow()
            // Any index above 5 or below 0 lands here, and the registry is initialized before
            // blocks are loaded.
            EditorBlockRegistry.INSTANCE.initialize(host.activity.applicationContext)
            return EditorBlockRegistry.INSTANCE.loadBlocks(host.activity)
        }
    }
}
