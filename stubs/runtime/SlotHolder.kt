package runtime

/** A shrunk class of a library under a renamed package that no jar has: a remembered value released when it leaves the composition. */
interface SlotHolder {
    fun release()
}
