package t3

import android.os.Bundle

/** The crash reporter's analytics event receiver under a shrunk name that no jar has: an event's parameters and name. */
interface p_2 {
    fun k(bundle: Bundle, name: String)
}
