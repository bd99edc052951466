package com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): a handler that is handed a content with its adapter ([x]). */
open class a_2 {
    /** pager.MultiTypeHolder: the pager it acts for. */
    @JvmField var f: Any? = null

    @JvmField val handed = ArrayList<Pair<Any?, Any?>>()

    /** cd.AnimatedImageLoader: the same shrunk class as an animated image result's builder: the image (d), its preview
     * bitmap reference (e), its decoded frames (f) and the source's name (c). */
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var c: Any? = null

    fun x(content: com.velvovik.internal.content.l_2, adapter: Any?) {
        handed.add(content to adapter)
    }

    /** app/media/EventDispatcher: the video creative factory's failure, handed to its loader (c) as a load error. */
    fun y(message: String) {
        (c as? com.velvovik.adapters.exchange.rendering.loading.g_2)?.f(com.velvovik.adapters.exchange.api.exceptions.b_2(message))
    }

    /** app/media/EventDispatcher: the VAST duration and error URL that the factory checks, kept with what it was handed. */
    fun w(duration: String?, errorUrl: String?) {
        handed.add(duration to errorUrl)
    }

    /** internals: the same shrunk class as an animation spec (library.version.MultiHolder wraps it), handed on to Compose's [spec]. */
    @JvmField var spec: androidx.compose.animation.core.VectorizedFiniteAnimationSpec<androidx.compose.animation.core.AnimationVector>? = null

    fun g(playTimeNanos: Long, initial: androidx.compose.animation.core.AnimationVector, target: androidx.compose.animation.core.AnimationVector, velocity: androidx.compose.animation.core.AnimationVector) =
        spec!!.getValueFromNanos(playTimeNanos, initial, target, velocity)

    fun j(playTimeNanos: Long, initial: androidx.compose.animation.core.AnimationVector, target: androidx.compose.animation.core.AnimationVector, velocity: androidx.compose.animation.core.AnimationVector) =
        spec!!.getVelocityFromNanos(playTimeNanos, initial, target, velocity)

    fun m(initial: androidx.compose.animation.core.AnimationVector, target: androidx.compose.animation.core.AnimationVector, velocity: androidx.compose.animation.core.AnimationVector) =
        spec!!.getEndVelocity(initial, target, velocity)

    fun i(initial: androidx.compose.animation.core.AnimationVector, target: androidx.compose.animation.core.AnimationVector, velocity: androidx.compose.animation.core.AnimationVector) =
        spec!!.getDurationNanos(initial, target, velocity)

    /** app.store.MutexContinuation: a step taken under [mutex] (in its compiled form, see engine/SuspendFrames.kt); counted in [steps]. */
    @JvmField val mutex = kotlinx.coroutines.sync.Mutex()
    @JvmField var steps = 0

    fun q(continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        (continuation as? app.store.MutexContinuation)?.takeIf { it.label < 0 }?.let { return com.talderex.isometricviewer.engine.resumedValue(it.result) }
        val frame = app.store.MutexContinuation(this, com.talderex.isometricviewer.engine.completionOf(continuation)).also { it.label = 1; it.mutex = mutex }
        return com.talderex.isometricviewer.engine.suspendStep(frame) { mutex.lock(); try { steps++ } finally { mutex.unlock() }; Unit }
    }
}
