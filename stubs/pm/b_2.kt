package pm

import android.os.Bundle

/** The fragment library's result listener under a shrunk name that no jar has: a result and its request key. */
interface b_2 {
    fun g(result: Bundle, requestKey: String)
}
