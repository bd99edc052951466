package n9

import android.graphics.Bitmap
import java.lang.ref.WeakReference

/** The image loader's weakly held cache entry under a shrunk name that no jar has: the bitmap (b) and its extras (c). */
class f_2(@JvmField val b: WeakReference<Bitmap>, @JvmField val c: Map<String, Any?>)
