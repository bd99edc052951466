package yads

/** Stand-in for a shrunk class of the Yandex ads SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class k40 {
    @JvmField val calls = ArrayList<Any?>()
}
