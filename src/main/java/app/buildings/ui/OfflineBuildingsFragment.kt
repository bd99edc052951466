/*
 * Lists offline buildings in a recycler view and starts the install or review flow for one of
 * them. onViewCreated, onResume and the empty-state button each call loadOfflineCatalog. That
 * method launches an OfflineCatalogLoader in the view's lifecycle scope with the current
 * viewGeneration and a fresh requestCounter value. startBuildingFlow either hands the building to
 * a BuildingCatalogFragment or logs a start event, shows a progress dialog and starts a
 * BuildingTaskManager task. buildArguments supplies the shared analytics fields of the events
 * logged here.
 */
package app.buildings.ui

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.p1_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.buildings.AnalyticsBundles
import app.buildings.AppTelemetry
import app.buildings.BaseFragment
import app.buildings.BuildingCatalogFragment
import app.buildings.BuildingTaskManager
import app.buildings.CatalogHelper
import app.buildings.LazyDefaultProvider
import app.buildings.OfflineBuildings
import app.buildings.OfflineCatalog
import app.buildings.ThemeController
import app.buildings.findCatalogFragment
import app.dispatch6.Logger2
import app.dispatch3.StringUtils
import app.worlds.ProgressDialogFragment2
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingOffline
import com.talderex.buildingsformcpe.R
import com.talderex.buildingsformcpe.SortingActivity
import com.talderex.isometricviewer.engine.ScreenType
import kotlinx.coroutines.launch
import notifications.MathUtils
import java.io.File

class OfflineBuildingsFragment : BaseFragment() {
    var adapter: BuildingsAdapter? = null
    var infoMessage: TextView? = null
    lateinit var recyclerView: RecyclerView

    // Incremented on every view lifecycle boundary.
    var viewGeneration = 0L

    // Incremented by every loadOfflineCatalog call and when the view is destroyed.
    var requestCounter = 0L

    companion object {
        /**
         * Builds the analytics bundle of an offline building's install or review flow.
         */
        @JvmStatic
        fun buildArguments(
            ctx: SortingActivity,
            offlineBuilding: BuildingOffline,
            flow: String,
            sessionId: String,
            analyticsContext: String
        ): Bundle {
            // Starts from the shared install bundle with a null second argument, false for the
            // boolean and the fixed source "offline", then adds the offline-only keys below.
            val args = AnalyticsBundles.buildInstallBundle(
                ctx,
                null,
                flow,
                false,
                sessionId,
                "offline",
                analyticsContext
            )
            args.putString("building_key", StringUtils.truncate(80, offlineBuilding.id))
            args.putString("catalog_mode", "offline")
            args.putString(
                "offline_asset_source",
                if (OfflineBuildings.isBundled(offlineBuilding)) "bundled" else "saved"
            )
            val category = offlineBuilding.category
            if (category != null) {
                // Only a leading "bundled:" is stripped, so "bundled:Houses" becomes "Houses" and
                // a category without the prefix is kept whole; a blank remainder is turned into
                // null so no offline_category key is written.
                var categoryName: String? = category.removePrefix("bundled:")
                if (StringUtils.isBlank(categoryName)) {
                    categoryName = null
                }
                if (categoryName != null) {
                    args.putString(
                        "offline_category",
                        StringUtils.truncate(80, categoryName)
                    )
                }
            }
            return args
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, args: Bundle?): View {
        // The dark and classic themes inflate different layouts, so both need the views looked up
        // below; a missing buildings_list would fail on the non-null recyclerView assignment.
        val view = inflater.inflate(if (ThemeController.isDarkTheme(requireContext())) R.layout.fragment_buildings_tab else R.layout.fragment_buildings_tab_classic, parent, false)

        recyclerView = view.findViewById(R.id.buildings_list)
        infoMessage = view.findViewById(R.id.info_msg)
        CatalogHelper.addEmptyStateButton(view, infoMessage!!, false) { loadOfflineCatalog() }

        val scrollToTopBtn = view.findViewById<View>(R.id.scroll_to_top_btn)
        if (scrollToTopBtn != null) scrollToTopBtn.visibility = View.GONE

        view.findViewById<View>(R.id.loadingCategoryPB)?.visibility = View.GONE

        val context = requireActivity()
        val catalogFrag = AppTelemetry.findCatalogFragment(context)
        // Without a catalog fragment the list is one column; with one, the grid gets one span per
        // 250 dp of width, clamped to 1..4, so 600 dp gives 2, 1200 dp gives 4 and 200 dp gives 1.
        val layoutManager = if (catalogFrag == null) {
            LinearLayoutManager(context)
        } else {
            val widthDp = context.resources.configuration.screenWidthDp
            val spanCount = (widthDp / 250).coerceIn(1, 4)
            GridLayoutManager(context, spanCount)
        }
        recyclerView.setLayoutManager(layoutManager)

        // The adapter's first flag is true only when the arguments carry a bundled_category
        // string, and the second repeats the catalog fragment lookup made above.
        val inCategory = getArguments()?.getString("bundled_category") != null
        val inAllSaved = AppTelemetry.findCatalogFragment(requireActivity()) != null
        adapter = BuildingsAdapter(
            inCategory,
            inAllSaved,
            BuildingActionHandler(this, 0),
            BuildingActionHandler(this, 1),
            BuildingActionHandler(this, 2)
        )

        recyclerView.setAdapter(adapter)
        return view
    }

    /**
     * Both counters move before super.onDestroyView, so a load launched for the old view holds a
     * generation and request id that no longer match the fragment's current values.
     */
    override fun onDestroyView() {
        viewGeneration++
        requestCounter++
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A load also runs on every resume, so a first showing calls loadOfflineCatalog twice,
        // once from onViewCreated and once here, each with its own request id.
        loadOfflineCatalog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewGeneration++
        loadOfflineCatalog()
    }

    fun loadOfflineCatalog() {
        // Returns without loading when there is no view lifecycle owner, which is the case before
        // onCreateView returns and after the view is destroyed, or when no context is attached.
        val owner = viewLifecycleOwnerLiveData.value ?: return
        val ctx = context ?: return
        val appCtx = ctx.applicationContext ?: return
        // Both values are read at launch time and handed to the loader; requestCounter is
        // pre-incremented, so the first call on a new fragment gets 1 and each later call a larger
        // id.
        val generation = viewGeneration
        val requestId = ++requestCounter
        // Launched in the view lifecycle owner's scope, so the coroutine is cancelled when that
        // view is destroyed.
        owner.lifecycleScope.launch { OfflineCatalogLoader(this@OfflineBuildingsFragment, appCtx, requestId, generation, owner).load() }
    }

    /**
     * Opens one offline building in the screen given by targetClass and screenType; REVIEWING
     * selects the review event names and context, and any other screen type selects the install
     * ones.
     */
    fun startBuildingFlow(
        offlineBuilding: BuildingOffline,
        targetClass: Class<*>,
        screenType: ScreenType,
        flags: Int,
        existingSessionId: String?
    ) {
        val activity = requireActivity()

        // A catalog fragment that is present takes over the building.
        val catalogFrag = activity.supportFragmentManager
            .findFragmentByTag("editor_buildings_catalog") as? BuildingCatalogFragment
        if (catalogFrag != null) {
            catalogFrag.openOfflineBuilding(offlineBuilding)
            return
        }
        val telemetry = AppSingleton.telemetry
        telemetry.setCustomKey("offlineBuilding", offlineBuilding.id)
        // The custom key is set even when the activity is not a SortingActivity, in which case the
        // method then returns without logging or showing anything.
        val ctx = activity as? SortingActivity ?: return

        val ownerId = ctx.ownerId
        // A caller-supplied session id is reused; otherwise p1_2.b() supplies one, and the same id
        // goes to the dialog, the task and the events logged here.
        val sessionId = existingSessionId ?: p1_2.b()
        val flow = if (screenType == ScreenType.REVIEWING) "review" else "install"
        val installContext = if (screenType == ScreenType.REVIEWING) {
            "offline_review"
        } else {
            "direct_install"
        }
        val flowStartEvent = if (screenType == ScreenType.REVIEWING) {
            "review_flow_start"
        } else {
            "install_flow_start"
        }
        val flowReadyEvent = if (screenType == ScreenType.REVIEWING) {
            "review_flow_building_ready"
        } else {
            "install_flow_building_ready"
        }
        val failedEvent = if (screenType == ScreenType.REVIEWING) {
            "review_flow_building_failed"
        } else {
            "install_flow_building_failed"
        }
        val cancelledEvent = if (screenType == ScreenType.REVIEWING) {
            "review_flow_building_cancelled"
        } else {
            "install_flow_building_cancelled"
        }
        val terminalEvent = if (screenType == ScreenType.REVIEWING) {
            "review_flow_terminal"
        } else {
            "install_flow_terminal"
        }
        val startTimeMs = SystemClock.elapsedRealtime()

        telemetry.logAnalyticsEvent(buildArguments(ctx, offlineBuilding, flow, sessionId, installContext), flowStartEvent)

        val dialogFragment = ProgressDialogFragment2()
        val bundle = Bundle()
        bundle.putString("arg_title", ctx.getString(R.string.loading))
        bundle.putBoolean("arg_show_cancel", true)
        bundle.putBoolean("arg_is_indeterminate", false)
        dialogFragment.setArguments(bundle)
        BuildingTaskManager.putArgs(dialogFragment, ownerId, sessionId)
        dialogFragment.listener = LazyDefaultProvider(4) as () -> Unit

        ctx.showDialog(dialogFragment, "loadingDialog")

        // Bundled buildings need no archive, so archiveFile stays null and the existence check
        // below is skipped. Saved buildings take their zip from the cached catalog's arraysDir,
        // named by p1_2.j from the id and ".zip".
        val bundled = OfflineBuildings.isBundled(offlineBuilding)
        val archiveFile: File? = if (!bundled) {
            val catalog = OfflineCatalog.cachedCatalog
            if (catalog == null) {
                Logger2.log("OfflineBuildingsManager is not ready")
                // The dialog's show is still pending, so it is run first to let reshowDialog find it.
                ctx.supportFragmentManager.executePendingTransactions()
                BuildingTaskManager.reshowDialog(ctx, ownerId, sessionId)
                val notReadyArgs = buildArguments(ctx, offlineBuilding, flow, sessionId, installContext)
                notReadyArgs.putString("reason", "offline_catalog_not_ready")
                notReadyArgs.putString("stage", "unpack")
                notReadyArgs.putLong("duration_ms", SystemClock.elapsedRealtime() - startTimeMs)
                notReadyArgs.putString("renderer_presented", "false")
                telemetry.logAnalyticsEvent(notReadyArgs, failedEvent)
                // The terminal event reuses every field of the failure event and adds
                // status=failed.
                val notReadyTerminalArgs = Bundle(notReadyArgs)
                notReadyTerminalArgs.putString("status", "failed")
                telemetry.logAnalyticsEvent(notReadyTerminalArgs, terminalEvent)
                return
            }
            File(catalog.arraysDir, p1_2.j(offlineBuilding.id, ".zip"))
        } else null

        if (archiveFile != null && !archiveFile.exists()) {
            // A missing zip fails the same way as an unready catalog. It differs only in the
            // reason and in not running pending transactions first.
            BuildingTaskManager.reshowDialog(ctx, ownerId, sessionId)
            val failureArgs = buildArguments(ctx, offlineBuilding, flow, sessionId, installContext)
            failureArgs.putString("reason", "offline_zip_missing")
            failureArgs.putString("stage", "unpack")
            failureArgs.putLong("duration_ms", SystemClock.elapsedRealtime() - startTimeMs)
            failureArgs.putString("renderer_presented", "false")
            telemetry.logAnalyticsEvent(failureArgs, failedEvent)
            val failureTerminalArgs = Bundle(failureArgs)
            failureTerminalArgs.putString("status", "failed")
            telemetry.logAnalyticsEvent(failureTerminalArgs, terminalEvent)
            return
        }

        // OfflineCancelHandler receives the cancelled and terminal event names. The work lambda
        // builds an OfflineArchiveUnpacker with the failed, ready and terminal names plus the
        // target screen, and unpacks the request it is given.
        BuildingTaskManager.start(ownerId, sessionId, false,
            OfflineCancelHandler(
                this,
                ctx,
                offlineBuilding,
                flow,
                sessionId,
                installContext,
                cancelledEvent,
                terminalEvent,
                startTimeMs
            )) { request ->
            OfflineArchiveUnpacker(
                archiveFile,
                ctx,
                offlineBuilding,
                sessionId,
                this@OfflineBuildingsFragment,
                flow,
                installContext,
                failedEvent,
                terminalEvent,
                flowReadyEvent,
                startTimeMs,
                targetClass,
                screenType,
                flags
            ).unpack(request)
        }
    }
}
