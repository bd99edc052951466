package android.support.v4.media.session

import androidx.lifecycle.LifecycleOwner
import app.actions.LambdaDispatcher
import app.compose.LifecycleOwnerHolder
import runtime.ComposerMarkers
import runtime.GroupComposer
import runtime.RuntimeHelpers

/**
 * Stand-in for the Compose lifecycle library's start/stop effect under a support-library name no jar has (the served
 * one takes the served composer, not the composer stand-in): the effect's scope remembered for its keys, and the
 * effect run as a disposable effect whose body (app.actions.LambdaDispatcher kind 1) observes the owner's lifecycle.
 */
object ComposeEffects {
    /** The effect keyed by [key1], [key2] and [owner]: its scope (the owner's lifecycle) remembered, then the effect run. */
    @JvmStatic
    fun LifecycleStateEffect(key1: Boolean?, key2: Any?, owner: LifecycleOwner, effects: Function1<*, *>, composer: GroupComposer, changed: Int) {
        var scope = composer.rememberedValue()
        if (composer.changed(key1) or composer.changed(key2) or composer.changed(owner) || scope === ComposerMarkers.empty) {
            scope = LifecycleOwnerHolder(owner.lifecycle)
            composer.updateRememberedValue(scope)
        }
        LifecycleOwnerEffect(owner, scope as LifecycleOwnerHolder, effects, composer, 0)
    }

    /** The disposable effect under [owner] that observes its lifecycle and runs [effects] in [scope]. */
    @JvmStatic
    fun LifecycleOwnerEffect(owner: LifecycleOwner, scope: LifecycleOwnerHolder, effects: Function1<*, *>, composer: GroupComposer, changed: Int) {
        RuntimeHelpers.disposableEffect(owner, LambdaDispatcher(1, owner, scope, effects), composer)
    }
}
