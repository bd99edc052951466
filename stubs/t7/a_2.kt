package t7

import android.net.Uri

/** A shrunk class of a library under a renamed package that no jar has: an owner whose log ([a]) records the uris handed to it. */
class a_2 {
    @JvmField val a = Log()

    class Log {
        @JvmField val uris = ArrayList<Uri>()
        fun E(uri: Uri): Any? {
            uris.add(uri)
            return null
        }
    }
}
