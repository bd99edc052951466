package e2

/** Stand-in for a UI toolkit internal under a shrunk name (no jar has it): two text properties set on a semantics receiver, kept under their short names. */
object t_2 {
    @JvmStatic fun a(receiver: h_2, value: String) {
        receiver.properties["a"] = value
    }

    @JvmStatic fun c(receiver: h_2, value: String) {
        receiver.properties["c"] = value
    }
}
