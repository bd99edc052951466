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
}
