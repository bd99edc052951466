/*
 * Keeps a persisted ONLINE/OFFLINE mode for the page and shows one child fragment per mode inside
 * R.id.my_buildings_content. onCreate reads the mode from the saved bundle or shared preferences.
 * The first onResume after each view creation applies that mode through switchMode without logging
 * it. switchMode hides the other child and caps it at STARTED, reuses or creates the target child
 * by tag, refreshes the activity's mode button and FAB, and writes the mode back to preferences.
 * viewReady and restored track the view lifecycle, and pendingJob holds a popup that is dismissed
 * on pause and on view destruction.
 */
package app.buildings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import ui.checkemail.ClickRouter
import app.buildings.ui.OfflineBuildingsFragment
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

// Root container for the "My Buildings" page. It holds the ONLINE/OFFLINE mode
// and swaps the matching child fragment inside its own childFragmentManager.
class MyBuildingsFragment : BaseFragment() {

    var mode: ConnectionState = ConnectionState.OFFLINE
    var viewReady = false
    /**
     * Dismissed and cleared by both onPause and onDestroyView.
     */
    var pendingJob: PopupMenu? = null
    /**
     * Reset in onDestroyView so the next onResume reapplies the mode to the new view.
     */
    private var restored = false

    private val isDarkTheme: Boolean
        get() = ThemeController.isDarkTheme(requireContext())

    private val onlineChildTag = "my_buildings_online_child"
    private val offlineChildTag = "my_buildings_offline_child"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Dark and classic themes inflate different layouts for the same page.
        val layout = if (isDarkTheme) R.layout.fragment_my_buildings else R.layout.fragment_my_buildings_classic
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewReady = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved bundle wins over preferences, and preferences default to OFFLINE.
        val saved = savedInstanceState?.getString("state_mode")
            ?: requireContext()
                .getSharedPreferences("MyBuildingsTabState", Context.MODE_PRIVATE)
                .getString("mode", ConnectionState.OFFLINE.name)
        // An unknown stored name makes valueOf throw, which falls back to OFFLINE; for example,
        // "foo" becomes OFFLINE.
        mode = runCatching { ConnectionState.valueOf(saved ?: ConnectionState.OFFLINE.name) }
            .getOrDefault(ConnectionState.OFFLINE)
    }

    // Swaps the child fragment for the given mode and stores the mode.
    fun switchMode(newMode: ConnectionState, logChange: Boolean) {
        // Before onViewCreated the content container doesn't exist yet, so nothing is swapped and
        // the mode stays unchanged.
        if (!viewReady) return
        // Committing after state is saved throws IllegalStateException, so the switch is dropped
        // instead.
        if (childFragmentManager.isStateSaved) return
        mode = newMode

        // Hide the FAB when switching to ONLINE.
        if (isResumed && newMode == ConnectionState.ONLINE) {
            activity?.findViewById<FloatingActionButton>(R.id.fab)?.hide()
        }

        val targetTag = when (newMode) {
            ConnectionState.ONLINE -> onlineChildTag
            ConnectionState.OFFLINE -> offlineChildTag
        }
        val staleTag = when (newMode) {
            ConnectionState.ONLINE -> offlineChildTag
            ConnectionState.OFFLINE -> onlineChildTag
        }

        val transaction = childFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        // The hidden sibling is parked at STARTED.
        childFragmentManager.findFragmentByTag(staleTag)?.let { stale ->
            transaction.hide(stale)
            transaction.setMaxLifecycle(stale, Lifecycle.State.STARTED)
        }

        // Reuses the child already tagged for this mode so its state survives toggling; only a
        // missing child is created and added.
        val fragment = (childFragmentManager.findFragmentByTag(targetTag) ?: when (newMode) {
            ConnectionState.ONLINE -> SubscriptionHelper.newEmbeddedInstance()
            ConnectionState.OFFLINE -> OfflineBuildingsFragment()
        }.also { created ->
            transaction.add(R.id.my_buildings_content, created, targetTag)
        })
        transaction.show(fragment)
        transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        // Gives the visible child's own fragment manager priority for back-stack handling.
        transaction.setPrimaryNavigationFragment(fragment)
        transaction.commit()

        updateModeButton()
        // ONLINE already hid the FAB above, so only OFFLINE needs to show it.
        if (newMode == ConnectionState.OFFLINE) updateFab()

        // Persisted on every switch so that a new instance starts in the last mode through
        // onCreate.
        requireContext().getSharedPreferences("MyBuildingsTabState", Context.MODE_PRIVATE)
            .edit { putString("mode", newMode.name) }
        if (logChange) {
            AppSingleton.analytics.logAnalyticsEvent(Bundle().apply { putString("mode", newMode.name.lowercase()) }, "my_buildings_mode_changed")
        }
    }

    // Shows the FAB while the page is resumed in OFFLINE mode.
    fun updateFab() {
        if (isResumed && mode == ConnectionState.OFFLINE) {
            activity?.findViewById<FloatingActionButton>(R.id.fab)?.show()
        }
    }

    /**
     * Null when no online child has been added or when it isn't an OnlineBuildingsFragment.
     */
    fun getOnlineFragment(): OnlineBuildingsFragment? = childFragmentManager
        .findFragmentByTag(onlineChildTag) as? OnlineBuildingsFragment

    fun updateModeButton() {
        // The button lives in the activity layout, so it is only touched while this page is
        // resumed and has a view.
        if (!isResumed || view == null) return
        val title = activity?.findViewById<TextView>(R.id.trending_sort_btn) ?: return
        title.isEnabled = true
        title.text = getString(
            if (mode == ConnectionState.ONLINE) R.string.online else R.string.offline
        )
        title.setOnClickListener(ClickRouter(22, this, requireView()))
    }

    fun reloadOnlineIfVisible() {
        if (!isResumed) return
        val activity = this.activity as? BuildingsTabsActivity ?: return
        // Reloads only when ONLINE, the pager isn't blocked and page 0 is current; a null
        // viewPager counts as not current.
        val shouldReload = mode == ConnectionState.ONLINE && !activity.isPagerBlocked && activity.viewPager?.currentItem == 0
        if (shouldReload) getOnlineFragment()?.refreshIfAdded()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("state_mode", mode.name)
    }

    // The stored mode is applied once per created view.
    override fun onResume() {
        super.onResume()
        if (!restored) {
            // logChange is false, so restoring the mode isn't reported as a mode change.
            switchMode(mode, false)
            restored = true
        }
        updateModeButton()
        updateFab()
    }

    override fun onPause() {
        val job = pendingJob
        pendingJob = null
        // Dismissing here keeps the menu from staying up while the page is paused.
        job?.dismiss()
        super.onPause()
    }

    override fun onDestroyView() {
        viewReady = false
        // Lets the next onResume apply the mode to the recreated view.
        restored = false
        val job = pendingJob
        pendingJob = null
        job?.dismiss()
        super.onDestroyView()
    }
}
