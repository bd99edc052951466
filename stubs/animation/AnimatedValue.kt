package animation

/** Stand-in for the UI toolkit's animatable value under this name (no jar has it): its value and whether it runs. */
class AnimatedValue(@JvmField var value: Float) {
    @JvmField var running = true
}
