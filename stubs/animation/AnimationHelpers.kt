package animation

/** Stand-in for the UI toolkit's animatable factory under this name (no jar has it). */
object AnimationHelpers {
    @JvmStatic
    fun animatable(initial: Float): AnimatedValue = AnimatedValue(initial)
}
