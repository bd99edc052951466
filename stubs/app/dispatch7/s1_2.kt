package app.dispatch7

/** A shrunk class of a library under a renamed package that no jar has: a runnable that runs its owner's step of a kind. */
class s1_2(@JvmField val owner: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        (owner as? Runnable)?.run()
    }
}
