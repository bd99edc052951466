package bundles

import android.os.Bundle

/** Stand-in for a bundle helper under the name the tree uses (no jar has it): a bundle of key and string pairs. */
object StringFormat {
    @JvmStatic
    fun bundleOf(vararg keysAndValues: String?): Bundle {
        val bundle = Bundle()
        var i = 0
        while (i + 1 < keysAndValues.size) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1])
            i += 2
        }
        return bundle
    }
}
