package wo

import android.content.Context

/** A library's context-bound provider under a shrunk name no jar has. */
class a_2(@JvmField val context: Context)
