package com.talderex.isometricviewer.engine

/**
 * A renderer step chosen by [kind]. Kind 3 is the destroy step that follows the GL teardown (UiRunnable kind 2): the
 * renderer draws no more frames and lets go of [screen], if its slot still holds it.
 */
class RenderTask(
    private val kind: Int,
    private val renderer: EngineRenderer,
    private val activity: MainActivity?,
    private val screen: EngineScreen?
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> {
                renderer.released.set(true)
                synchronized(renderer.screenHolder) {
                    if (screen == null || renderer.screenHolder.get() === screen) renderer.screenHolder.takeAndClear()
                }
            }
        }
    }
}
