package a0

/** A shrunk class of a library under a renamed package that no jar has: an animated float; [c] moves it to a target under a spec. */
class e_2(@JvmField var value: Float = 0f) {
    companion object {
        @JvmStatic
        fun c(animated: e_2, target: Float, spec: j_2): Any? {
            animated.value = target
            return null
        }
    }
}
