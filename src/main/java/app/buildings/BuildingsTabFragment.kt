/*
 * Shows the buildings tab. The dark-theme setting picks the layout, and the presence of the editor
 * catalog fragment picks list or grid. After the base setup, a coroutine on the view lifecycle
 * loads the saved buildings and fades the list in when that result is empty; the coroutine is
 * cancelled when the view is destroyed.
 */
package app.buildings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talderex.buildingsformcpe.R
import kotlinx.coroutines.launch

class BuildingsTabFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(if (ThemeController.isDarkTheme(requireContext())) R.layout.fragment_buildings_tab else R.layout.fragment_buildings_tab_classic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.buildings_list)
        val currentActivity = requireActivity()
        // A fragment with this tag that is a BuildingCatalogFragment selects the grid; e.g. a
        // width of 600dp gives 600 / 250 = 2 columns, and 180dp gives 0, which is raised to 1.
        val fragment = currentActivity.supportFragmentManager.findFragmentByTag("editor_buildings_catalog")
        // Inside the editor catalog the list becomes a grid with 1..4 columns of about 250dp each
        recyclerView.layoutManager = if (fragment !is BuildingCatalogFragment) LinearLayoutManager(requireContext())
            else GridLayoutManager(requireContext(), (currentActivity.resources.configuration.screenWidthDp / 250).coerceIn(1, 4))
        // The layout manager is set before BaseFragment.onViewCreated runs.
        super.onViewCreated(view, savedInstanceState)
        // Taken before launch so the coroutine uses the application context rather than calling
        // requireContext later.
        val ctx = requireContext().applicationContext
        viewLifecycleOwner.lifecycleScope.launch {
            // The list fades in over 500 ms only when the saved building list is empty.
            if (OfflineCatalog.loadSaved(ctx, emptyList()) { true }.isEmpty()) {
                recyclerView.alpha = 0f
                recyclerView.visibility = View.VISIBLE

                recyclerView.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .start()
            }
        }
    }
}
