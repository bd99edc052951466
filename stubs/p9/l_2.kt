package p9

import android.content.Context

/** The image loader's decode options under a shrunk name that no jar has: context (a) and size (c). */
class l_2(@JvmField val a: Context, @JvmField val c: q9.f_2)
