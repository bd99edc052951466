package ag

/** Stand-in for a component library's builder under a shrunk name no jar has (not served, not rebuilt): the dependencies added (a) and the interfaces it provides (g). */
class h1_2 {
    @JvmField val dependencies = ArrayList<lm.i_2>()
    @JvmField val g = HashSet<Any?>()

    fun a(dependency: lm.i_2) {
        dependencies.add(dependency)
    }
}
