package cg

/** Stand-in for a library's posted call under a shrunk name no jar has (not served, not rebuilt): kind 10 hands the listener its enabled state. */
class s_2(private val listener: cw.o1_2, private val enabled: Boolean, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 10) listener.a(enabled)
    }
}
