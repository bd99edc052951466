package n0

/** Stand-in for the Compose runtime's slot table helpers under a shrunk name that no jar has: b is where a group's slots start (its fifth field). */
object z1_2 {
    @JvmStatic fun b(group: Int, groups: IntArray): Int = groups[group * 5 + 4]
}
