package app.util3

import android.os.Bundle
import app.buildings.BaseFragment
import app.buildings.ui.OfflineBuildingsFragment

/** Shared helpers (minimal: the members the catalog calls). */
object AppUtils {
    /** The page of one bundled offline category. */
    @JvmStatic
    fun createCategoryFragment(categoryId: String): BaseFragment =
        OfflineBuildingsFragment().apply { arguments = Bundle().apply { putString("bundled_category", categoryId) } }

    // internals: the realtime database's listens (CallbackAdapter): an assertion, and a path as the server reads it
    @JvmStatic
    fun check(condition: Boolean, message: String) {
        if (!condition) throw AssertionError("hardAssert failed: $message")
    }

    @JvmStatic
    fun joinPath(segments: List<*>): String = if (segments.isEmpty()) "/" else segments.joinToString("/")
}
