/*
 * Hosts the editor's building catalog as a full-screen dialog: a scrollable row of tab buttons and
 * a cancel button sit above a container whose child fragment changes with the tab. The chosen tab
 * is kept in selectedPage, which comes from saved state or the launch arguments. selectTab
 * highlights the buttons held in tabViews and can replace the child fragment. openOnlineBuilding
 * and openOfflineBuilding close the dialog and hand the building to
 * NativeRuntime.runCatalogInsert, and the companion object serves as the catalog instance.
 */
package app.buildings

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import app.buildings.ui.OfflineBuildingsFragment
import app.worlds.BaseDialogFragment
import com.talderex.buildingsformcpe.BuildingOffline
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.engine.EngineTaskCoroutine
import com.talderex.isometricviewer.engine.MainActivity
import com.talderex.isometricviewer.engine.NativeRuntime
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.AppCompatButton
import java.util.LinkedHashMap

class BuildingCatalogFragment : BaseDialogFragment() {
    private var selectedPage = "all"
    private val tabViews = LinkedHashMap<String, AppCompatButton>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments, so a rotation keeps the last tab. Without saved
        // state, ARG_RECENT true opens the recent tab, and anything else, including no arguments,
        // opens all.
        selectedPage = savedInstanceState?.getString(ARG_PAGE)
            ?: if (arguments?.getBoolean(ARG_RECENT) == true) TAB_RECENT else TAB_ALL
        // There is no online tab, so a saved or passed online page is shown as all.
        if (selectedPage == TAB_ONLINE) selectedPage = TAB_ALL
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val density = resources.displayMetrics.density
        // Converts dp to pixels by truncation: at density 2.75, dp(8) is 22.
        fun dp(value: Int): Int = (value * density).toInt()

        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(8), dp(4), dp(8), dp(4))
            setBackgroundColor(ContextCompat.getColor(context, R.color.surface_background))
        }
        val topBar = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
        val tabs = LinearLayout(context)
        // The buttons belong to the view being built, so entries from an earlier view are dropped
        // before the tabs are added again.
        tabViews.clear()
        addCatalogTab(context, tabs, density, TAB_RECENT, R.string.editor_recent_buildings)
        addCatalogTab(context, tabs, density, TAB_OFFLINE, R.string.offline_buildings)
        addCatalogTab(context, tabs, density, TAB_ALL, R.string.editor_all_buildings)
        addCatalogTab(context, tabs, density, TAB_SEARCH, R.string.search)
        val scroll = HorizontalScrollView(context).apply {
            addView(tabs)
            isHorizontalScrollBarEnabled = false
        }
        topBar.addView(scroll, LinearLayout.LayoutParams(0, dp(52), 1f))
        val cancel = AppCompatButton(context).apply {
            text = getString(android.R.string.cancel)
            contentDescription = text
            setOnClickListener { dismissAllowingStateLoss() }
        }
        topBar.addView(cancel, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)))
        root.addView(topBar)
        // The zero height with weight 1 makes the content container take all the height left under
        // the top bar.
        root.addView(FragmentContainerView(context).apply {
            id = R.id.editorCatalogContent
        }, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            0,
            1f
        ))
        return root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ARG_PAGE, selectedPage)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, when the dialog's window exists, and stretches the dialog to the full
        // screen.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val existing = childFragmentManager.findFragmentById(R.id.editorCatalogContent)
        // Content is replaced only when the container is empty, as on first creation, or when the
        // all tab is restored with some other fragment in place. Otherwise the restored child
        // fragment is kept and only the highlight is refreshed.
        selectTab(
            selectedPage,
            existing == null || (selectedPage == TAB_ALL && existing !is BuildingsCatalogFragment)
        )
    }

    private fun addCatalogTab(
        context: android.content.Context,
        tabs: LinearLayout,
        density: Float,
        value: String,
        label: Int
    ) {
        val tab = AppCompatButton(context).apply {
            text = getString(label)
            isAllCaps = false
            textSize = 12f
            minWidth = 0
            minimumWidth = 0
            setOnClickListener { selectTab(value, true) }
        }
        tabs.addView(tab, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            (48 * density).toInt()
        ))
        // The LinkedHashMap keeps the tabs in the order the buttons were added: recent, offline,
        // all, search.
        tabViews[value] = tab
    }

    fun selectTab(value: String, replaceContent: Boolean) {
        // A transaction committed after state is saved throws, so a tap that arrives then changes
        // nothing, not even the highlight.
        if (childFragmentManager.isStateSaved) return
        selectedPage = value
        tabViews.forEach { (tab, view) ->
            view.isSelected = tab == selectedPage
            view.alpha = if (tab == selectedPage) 1f else 0.65f
        }
        if (!replaceContent) return
        // Any page other than recent, search or all, offline included, shows
        // OfflineBuildingsFragment.
        val fragment: BaseFragment = when (selectedPage) {
            TAB_RECENT -> BuildingsTabFragment()
            TAB_SEARCH -> SearchHubFragment()
            TAB_ALL -> BuildingsCatalogFragment().apply {
                arguments = Bundle().apply { putBoolean("editor_catalog", true) }
            }
            else -> OfflineBuildingsFragment()
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.editorCatalogContent, fragment)
            .commit()
    }

    /** The catalog closes before a building goes into the editor. */
    private fun prepareLaunch() {
        dismissAllowingStateLoss()
    }

    fun openOnlineBuilding(building: BuildingOnline) {
        // Does nothing unless the host is a MainActivity. The application context is taken before
        // the dialog closes, so the insert task holds a context that outlives the dialog.
        val activity = activity as? MainActivity ?: return
        val context = activity.applicationContext
        prepareLaunch()
        NativeRuntime.runCatalogInsert(
            activity,
            OfflineBuildingCoroutine(context, building, null)
        )
    }

    fun openOfflineBuilding(building: BuildingOffline) {
        val activity = activity as? MainActivity ?: return
        val context = activity.applicationContext
        prepareLaunch()
        NativeRuntime.runCatalogInsert(
            activity,
            EngineTaskCoroutine(context, building, null, 5)
        )
    }

    /** The catalog dialog is the editor's building catalog (NativeRuntime.initNativeBuilder reads instance). */
    companion object : buildings.BuildingCatalog {
        /**
         * Returns the companion itself, so every caller gets the same catalog object and never a
         * fragment instance.
         */
        @JvmStatic val instance: buildings.BuildingCatalog get() = this

        private const val ARG_PAGE = "page"
        private const val ARG_RECENT = "recent"
        private const val TAB_RECENT = "recent"
        private const val TAB_ALL = "all"
        private const val TAB_SEARCH = "search"
        private const val TAB_OFFLINE = "offline"
        private const val TAB_ONLINE = "online"
    }
}
