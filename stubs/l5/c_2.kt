package l5

/** The image loader's cache policies under a shrunk name that no jar has: 0 enabled, 1 read only, 2 write only, 3 disabled. */
object c_2 {
    @JvmStatic fun a(policy: Int): Boolean = policy == 0 || policy == 1
}
