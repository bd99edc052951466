/*
 * Finishes a building placement as a coroutine body. It releases the placer, re-enables the button
 * and then branches on the shared succeeded and retry flags. On success with retry it restores the
 * saved rollback visual state held in chosen. On success without retry it closes placement and
 * finishes the activity with a result. On failure it unpauses the world and the building, clears
 * their resetting flags and resumes the screen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.talderex.isometricviewer.engine

import android.widget.ImageButton
import com.talderex.isometricviewer.addon.AppendHelper
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class PlacementContinuation(
    val placer: BuildingPlacer,
    val button: ImageButton,
    val succeeded: Ref.BooleanRef,
    val retry: Ref.BooleanRef,
    val activity: MainActivity,
    val chosen: Ref.ObjectRef<*>,
    val world: World,
    val building: Building,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * create copies every captured value into a new instance bound to the given completion, and
     * invoke uses it so that each call runs on a fresh object.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PlacementContinuation(this.placer, this.button, this.succeeded, this.retry, this.activity, this.chosen, this.world, this.building, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as PlacementContinuation).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // getOrThrow rethrows a failure passed in, before any placer or UI state is touched.
        result.getOrThrow()
        BuildingPlacer.finish(this.placer)
        this.button.isEnabled = true
        if (this.succeeded.element) {
            if (this.retry.element) {
                this.activity.restorePlacementState(this.chosen.element as PlacementRollbackVisualState)
            } else {
                this.activity.closePlacement()
                this.activity.finishWithResult(null, -2342123)
            }
        } else {
            // On failure, both objects are unpaused and leave their reset, as after a placement (StartupFlow).
            this.world.setPaused(false)
            this.building.setPaused(false)
            this.world.resetting = false
            this.building.resetting = false
            // The result is null only on failure when no screen is found; every other path returns
            // Unit.
            val screen = AppendHelper.findScreen(this.activity)
            if (screen != null) {
                screen.resume()
                return Unit
            }
            return null
        }
        return Unit
    }
}
