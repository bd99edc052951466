package fl

/** Stand-in for a shrunk step of the in-app update library (not on Maven Central) that the update flow calls first: nothing to prepare here. */
object i_2 {
    @JvmStatic fun a() {
    }
}
