/*
 * Routes clicks for many unrelated screens through one View.OnClickListener, picking the behaviour
 * from the integer kind given at construction: kinds 0 to 27 each have a branch, and any other
 * value is treated as a snackbar action wrapper. The target and payload are stored untyped and
 * each branch casts them to the types it expects, so a kind paired with the wrong objects throws
 * ClassCastException on click, not at construction. The router keeps no state of its own. Shared
 * state lives in the targets, for example the static hint fields of PlacementSettingsUi, the
 * stored popup fields of the catalog fragments, the click timestamp of BuildingCardFragment and
 * the static jaldeVoInProgress flag of WorldsListActivity. The larger flows are building add-on
 * export, placement and editor controls, catalog popup menus, a rewarded-ad button and world
 * renaming.
 */
package ui.checkemail

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import app.building.BuildingCardFragment
import app.core.AddonStatusMapper
import common.MenuCallback
import app.dispatch7.TaskRunnable

import app.buildings.AnalyticsBundles
import app.buildings.BuildingCatalogFragment
import app.buildings.BuildingCatalogUtils
import app.buildings.BuildingFlowLauncher
import app.buildings.CatalogCategory
import app.buildings.CatalogHelper
import app.buildings.CategoryBuildingsFragment
import app.buildings.ConnectionState
import app.buildings.MyBuildingsFragment
import app.buildings.OnlineBuildingsFragment
import app.buildings.RecommendationSettings
import app.buildings.RecommendationsFragment
import app.buildings.SignInDialogFragment
import app.buildings.TrendingQueryAdapter

import com.applovin.impl.p9_2
import com.applovin.impl.w9_2
import com.talderex.buildingsformcpe.AdsSingleton
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.online.RadioButtonWithTableLayout
import com.talderex.buildingsformcpe.R
import com.talderex.buildingsformcpe.SortingActivity
import com.talderex.buildingsformcpe.WorldsListActivityWithEvents
import com.talderex.isometricviewer.WorldsListActivity
import com.talderex.isometricviewer.addon.AddonLocator
import com.talderex.isometricviewer.addon.AddonUtils
import com.talderex.isometricviewer.addon.BuildingAddonExportRequest
import com.talderex.isometricviewer.addon.Running
import com.talderex.isometricviewer.engine.BuildingPlacer2
import com.talderex.isometricviewer.engine.DialogShowListener
import com.talderex.isometricviewer.engine.EditorController
import com.talderex.isometricviewer.engine.EditorSettingsAction
import com.talderex.isometricviewer.engine.ImageButtonAction
import com.talderex.isometricviewer.engine.IsometricEditorPresenter
import com.talderex.isometricviewer.engine.MainActivity
import com.talderex.isometricviewer.engine.PlacementPositionTarget
import com.talderex.isometricviewer.engine.PlacementSettingsUi
import com.talderex.isometricviewer.engine.showPlacementSettingsDialog
import com.talderex.isometricviewer.engine.PlacingScreen2D
import com.talderex.isometricviewer.engine.BuildingViewerScreen
import com.talderex.isometricviewer.engine.SceneEditorOverlay
import com.talderex.isometricviewer.engine.FinalReviewScreen
import com.talderex.isometricviewer.engine.ToolbarButtonAction
import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt
import com.google.firebase.auth.FirebaseAuth
import com.inmobi.media.ads.network.inmobiJson.model.Image
import com.inmobi.media.ia0
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.g_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2

import app.archive.ToastHelper

import app.worlds.ContextualOnboarding
import app.worlds.HintAnalytics
import app.worlds.SelectingModeDialogFragment
import app.worlds.WorldSettingsDialog

import yads.ah0
import yads.dh0
import yads.du3
import yads.lr0
import yads.pa_2
import yads.sz1
import yads.v0_2
import yads.yt_2

import java.io.File

/** Click listener that dispatches to one of several handlers selected by [kind]. */
class ClickRouter(val kind: Int, val target: Any, val payload: Any) : View.OnClickListener {
    /**
     * Each branch reads only its own target and payload. The clicked view is used only where a
     * branch needs the widget itself: to disable it, to anchor a popup, to read its id, or to pass
     * it on to another handler.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // A TroubleSigningInFragment is built with the payload string stored under
                // extra_email. It is handed, with the tag TroubleSigningInFragment and two true
                // flags, to the prompt host's z method.
                val prompt = target as TroubleSigningInPrompt
                val email = payload as String
                val fragment = TroubleSigningInFragment()
                fragment.arguments = Bundle().also { it.putString("extra_email", email) }
                prompt.host.z(fragment, "TroubleSigningInFragment", true, true)
            }
            // Add-on export from the building viewer. The order matters. The hint is marked
            // consumed and its popup closed first, then the attempt is logged, and only then do
            // the checks run. Each failing check logs a reason and returns before any export
            // starts.
            1 -> {
                val d = target as MainActivity
                val e = payload as BuildingViewerScreen
                val building = e.building
                HintAnalytics.handleAction(d, "addon_install_v1", "addon_export_started")
                // apply() writes addon_hint_consumed_v1 asynchronously. The static
                // addonHintShowing flag and popup field are reset at once, so in-memory state
                // agrees before the write lands.
                d.getSharedPreferences("placement_settings", 0).edit().putBoolean("addon_hint_consumed_v1", true).apply()
                PlacementSettingsUi.addonHintShowing = false
                // Any Throwable from dismiss is swallowed so the click still proceeds. The popup
                // field is nulled in either case.
                try {
                    PlacementSettingsUi.popup?.dismiss()
                } catch (_: Throwable) {
                }
                PlacementSettingsUi.popup = null
                // cropMinY comes from resolveCropBottom and cropMaxY from resolveCropTop.
                // measureStructure takes them top first, while the bundles store them as
                // crop_bottom_y and crop_top_y.
                val cropMinY = e.layerBounds.resolveCropBottom(building)
                val cropMaxY = e.layerBounds.resolveCropTop(building)
                val game = AddonLocator.findBestAddon(d)
                // Chunk counts default to 0 when the launching intent lacks chunksOnX or
                // chunksOnY. The preflight result's compatible flag is only consulted once the
                // game reports as supported.
                val preflight = AddonUtils.measureStructure(cropMaxY, cropMinY, d.getIntent().getIntExtra("chunksOnX", 0), d.getIntent().getIntExtra("chunksOnY", 0))
                // The attempt event is written before any check, so every click logs one
                // building_addon_creation_attempt even when the export is then refused.
                val base = d.createAnalyticsBundle()
                base.putString("source", "building_viewer")
                base.putLong("crop_bottom_y", cropMinY.toLong())
                base.putLong("crop_top_y", cropMaxY.toLong())
                game.putInto(base)
                preflight.writeToBundle(base)
                ToastHelper.logEvent(base, "building_addon_creation_attempt")
                ToastHelper.setCustomKey("addon_export_source", "building_viewer")
                ToastHelper.setCustomKey("addon_export_state", "attempted")
                ToastHelper.log("building_addon_creation_attempt source=building_viewer")
                // gamePackage may be null, and the crash key then reads none.
                ToastHelper.setCustomKey("addon_export_game_package", game.gamePackage ?: "none")
                // For a supported game the checks run in this order: size, running session, source
                // metadata, source file, external cache. Only then does startExport run.
                if (game.isSupported()) {
                    if (!preflight.compatible) {
                        d.logAddonExportFailure("size_limit", game)
                        ToastHelper.showToast(d, d.getString(R.string.addon_export_too_large))
                        return
                    }
                    val session = d.addonExportViewModel
                    // A missing view model is handled the same as an export already in state
                    // Running. A result event with reason already_running is logged, no toast is
                    // shown, and nothing else happens.
                    if (session == null || session.state.value is Running) {
                        val run = d.createAnalyticsBundle()
                        run.putString("source", "building_viewer")
                        run.putString("status", "failure")
                        run.putString("reason", "already_running")
                        run.putString("result_class", "failed")
                        ToastHelper.logEvent(run, "building_addon_creation_result")
                        return
                    }
                    val filePath0 = d.getIntent().getStringExtra("filePath")
                    // A filePath extra that is absent or for which isBlank returns true counts
                    // as missing. The same test is applied to fileName, buildingDisplayName and
                    // buildingKey below.
                    val filePath = if (filePath0 == null || filePath0.isBlank()) null else filePath0
                    val fileName0 = d.getIntent().getStringExtra("fileName")
                    val fileName = if (fileName0 == null || fileName0.isBlank()) null else fileName0
                    if (filePath == null || fileName == null) {
                        d.logAddonExportFailure("source_metadata_missing", null)
                        ToastHelper.showToast(d, d.getString(R.string.addon_export_source_missing))
                        return
                    }
                    // The source is resolved as fileName inside the filePath directory. Only
                    // existence is checked here.
                    val file = File(filePath, fileName)
                    if (!file.exists()) {
                        d.logAddonExportFailure("source_file_missing", null)
                        ToastHelper.showToast(d, d.getString(R.string.addon_export_source_missing))
                        return
                    }
                    // The display name falls back from buildingDisplayName to buildingKey to
                    // fileName. For example, a blank display name with key abc gives abc, and a
                    // blank display name with no key gives the file name.
                    val displayName0 = d.getIntent().getStringExtra("buildingDisplayName")
                    var displayName = if (displayName0 == null || displayName0.isBlank()) null else displayName0
                    if (displayName == null) {
                        displayName = d.getIntent().getStringExtra("buildingKey")
                        if (displayName == null || displayName.isBlank()) displayName = null
                    }
                    if (displayName == null) displayName = fileName
                    val rawBuildingKey = d.getIntent().getStringExtra("buildingKey")
                    // buildingKey falls back to the file's absolute path. The crash key below
                    // falls back to fileName instead and is cut to its first 80 characters,
                    // although both read the same buildingKey extra.
                    val buildingKey = if (rawBuildingKey == null || rawBuildingKey.isBlank()) file.absolutePath else rawBuildingKey
                    val rawBuildingKey2 = d.getIntent().getStringExtra("buildingKey")
                    ToastHelper.setCustomKey("addon_export_building_key", (if (rawBuildingKey2 == null || rawBuildingKey2.isBlank()) fileName else rawBuildingKey2).take(80))
                    // The pack id embeds the key, so key abc gives building:abc. The same id is
                    // passed to nextPackVersion when the request is built.
                    val addonPackId = "building:$buildingKey"
                    // getExternalCacheDir returns null when shared storage is not available. The
                    // export is abandoned then, because the request needs a folder beneath it.
                    val externalCacheDir = d.getExternalCacheDir()
                    if (externalCacheDir == null) {
                        d.logAddonExportFailure("external_cache_unavailable", null)
                        ToastHelper.showToast(d, d.getString(R.string.addon_export_failed))
                        return
                    }
                    // Arguments follow the constructor order. Building top height comes from
                    // buildingWorldTop (default 0), then crop top before crop bottom, then the
                    // chunk counts. maxSupportedBlock defaults to 99999999 when the extra is
                    // absent. Two output folders are passed last: building_addon_exports in the
                    // internal cache and building_addons in the external cache.
                    val request = BuildingAddonExportRequest(
                        filePath,
                        fileName,
                        d.getIntent().getIntExtra("buildingWorldTop", 0),
                        cropMaxY,
                        cropMinY,
                        d.getIntent().getIntExtra("chunksOnX", 0),
                        d.getIntent().getIntExtra("chunksOnY", 0),
                        d.getIntent().getIntExtra("maxSupportedBlock", 99999999),
                        PlacementSettingsUi.isPreserveAddonBlocksEnabled(d),
                        displayName,
                        addonPackId,
                        AddonUtils.nextPackVersion(d, addonPackId),
                        File(d.getCacheDir(), "building_addon_exports"),
                        File(externalCacheDir, "building_addons"),
                    )
                    // The !! relies on the null check above. A false return is logged as
                    // worker_already_running and shows no toast.
                    val started = d.addonExportViewModel!!.startExport(d.getApplicationContext(), request)
                    if (!started) {
                        d.logAddonExportFailure("worker_already_running", null)
                        return
                    }
                    // Only after a successful start is the hint bookkeeping from the top of this
                    // branch repeated. The building_addon_export_clicked event then carries the
                    // same crop values and game data as the attempt event.
                    HintAnalytics.handleAction(d, "addon_install_v1", "addon_export_started")
                    d.getSharedPreferences("placement_settings", 0).edit().putBoolean("addon_hint_consumed_v1", true).apply()
                    PlacementSettingsUi.addonHintShowing = false
                    try {
                        PlacementSettingsUi.popup?.dismiss()
                    } catch (_: Throwable) {
                    }
                    PlacementSettingsUi.popup = null
                    val clickBundle = d.createAnalyticsBundle()
                    clickBundle.putString("source", "building_viewer")
                    clickBundle.putLong("crop_bottom_y", cropMinY.toLong())
                    clickBundle.putLong("crop_top_y", cropMaxY.toLong())
                    game.putInto(clickBundle)
                    ToastHelper.logEvent(clickBundle, "building_addon_export_clicked")
                } else {
                    // For an unsupported game, its status and version are recorded as crash keys.
                    // The version reads unknown when it is null.
                    ToastHelper.setCustomKey("addon_export_game_status", com.applovin.impl.adview.w_2.F(game.status))
                    ToastHelper.setCustomKey("addon_export_game_version", game.gameVersion ?: "unknown")
                    // The status is mapped through its ordinal to a failure reason, and ordinals
                    // outside 1 to 6 fall to supported. Whatever the reason, the same toast is
                    // shown.
                    val reason = when (AddonStatusMapper.ordinal(game.status)) {
                        1 -> "supported_unverified_package"
                        2 -> "game_version_too_old"
                        3 -> "game_version_unknown"
                        4 -> "official_game_addon_handler_missing"
                        5 -> "unsupported_game_clone"
                        6 -> "supported_game_not_installed"
                        else -> "supported"
                    }
                    d.logAddonExportFailure(reason, game)
                    ToastHelper.showToast(d, d.getString(R.string.addon_export_requires_minecraft_12190))
                }
            }
            2 -> {
                // The payload callback runs only while the editor is not block editing, so the
                // click does nothing in that mode. The callback's return value is ignored.
                val d = target as SceneEditorOverlay
                val e = payload as () -> Any?
                if (!d.editor.isBlockEditing) e.invoke()
            }
            3 -> {
                // Delegates to the world's launchTask with true as the first flag and a
                // ToolbarButtonAction built for the pressed button with argument 0. Kind 7 does
                // the same with false and an ImageButtonAction.
                val d = target as FinalReviewScreen
                val e = payload as ImageButton
                d.world.launchTask(true, null, ToolbarButtonAction(d, e, 0))
            }
            4 -> {
                val d = target as MainActivity
                val e = payload as PlacementPositionTarget
                // The coordinate dialog is built fresh on each click. It has X, Y and Z rows
                // prefilled from the target's initial point. Padding is 20 dp on each side and 8
                // dp on top, so at density 2.0 that is 40 and 16 pixels.
                val density = d.getResources().getDisplayMetrics().density
                val content = LinearLayout(d)
                content.setOrientation(LinearLayout.VERTICAL)
                val horizontalPadding = (20 * density).toInt()
                content.setPadding(horizontalPadding, (8 * density).toInt(), horizontalPadding, 0)
                val initial = e.initialPoint
                val xInput = PlacementSettingsUi.createNumberInputRow(d, density, content, "X", initial.x)
                val yInput = PlacementSettingsUi.createNumberInputRow(d, density, content, "Y", initial.y)
                val zInput = PlacementSettingsUi.createNumberInputRow(d, density, content, "Z", initial.z)
                val builder = androidx.appcompat.app.AlertDialog.Builder(d)
                builder.setTitle(R.string.placement_coordinates_title)
                // Both buttons are created with null listeners. DialogShowListener receives the
                // dialog, the three inputs, the target and the activity, and is called when the
                // dialog is shown.
                val dialog = builder.setView(content).setNegativeButton(android.R.string.cancel, null).setPositiveButton(R.string.placement_coordinates_apply, null).create()
                dialog.setOnShowListener(DialogShowListener(dialog, xInput, yInput, zInput, e, d))
                dialog.create()
                r1_2.q0(dialog)
                dialog.show()
                // SOFT_INPUT_ADJUST_RESIZE makes the window resize when the keyboard opens, so the
                // input rows stay above it.
                dialog.getWindow()?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
            5 -> {
                // The clicked view is disabled before the dialog is dismissed, so further taps on
                // it are ignored. The callback runs only after dismiss has been requested.
                val d = target as androidx.appcompat.app.AlertDialog
                val e = payload as () -> Any?
                view.setEnabled(false)
                d.dismiss()
                e.invoke()
            }
            6 -> {
                val d = target as MainActivity
                val e = payload as PlacingScreen2D
                // The rotate-button onboarding step is marked done on every click. The rotation
                // itself happens only when a placement exists.
                ContextualOnboarding.completeStep(d, "placement_rotate_button_v1", "building_placement_v1", "control_used")
                e.placement?.rotateStep(e.building)
            }
            7 -> {
                val d = target as PlacingScreen2D
                val e = payload as ImageButton
                d.world.launchTask(false, null, ImageButtonAction(d, e, 0))
            }
            8 -> {
                val d = target as MainActivity
                // Position, offsets and rotation are copied from the placer into the placement, so
                // rotateStep starts from the placer's current values. Afterwards only offsetX,
                // offsetZ and rotation are copied back, leaving the placer's origin and offsetY
                // unchanged.
                val e = payload as BuildingPlacer2
                ContextualOnboarding.completeStep(d, "placement_rotate_button_v1", "building_placement_v1", "control_used")
                (e.sceneHost?.d as EditorController?)?.analytics?.increment("rotations")
                e.placement?.let {
                    it.positionX = e.originX
                    it.positionY = e.originY
                    it.positionZ = e.originZ
                    it.offsetX = e.offsetX
                    it.offsetY = e.offsetY
                    it.offsetZ = e.offsetZ
                    it.rotation = e.rotation
                    it.rotateStep(e.building)
                    e.offsetX = it.offsetX
                    e.offsetZ = it.offsetZ
                    e.rotation = it.rotation
                }
            }
            9 -> {
                val d = target as IsometricEditorPresenter
                val e = payload as MainActivity
                // Clicks are ignored while the presenter is loading or destroyed. Otherwise the
                // current touch is cancelled and pendingTap emptied before the settings dialog
                // opens.
                if (d.loading || d.destroyed) return
                d.editorSession?.analytics?.increment("settings_open")
                d.cancelTouch()
                d.pendingTap.set(null)
                val applyAction = EditorSettingsAction(d, e, 0)
                // The dialog receives the current grid, chunk-border, modified and view-mode
                // state. The modified value is false when there is no editor session. Two
                // EditorSettingsAction instances, with arguments 0 and 1, go in the apply slot and
                // the last slot.
                PlacementSettingsUi.showPlacementSettingsDialog(
                    e,
                    applyAction,
                    null,
                    null,
                    "world_editor",
                    d.editState.showGrid,
                    d.editState.showChunkBorders,
                    d.editorSession?.session?.isModified() ?: false,
                    d.editState.viewMode,
                    EditorSettingsAction(d, e, 1),
                )
            }
            // Kinds 10 to 17 only cast target and payload to the expected types and pass them on
            // to another object, together with the clicked view where that handler takes it.
            10 -> FeedBackLinerLayout.b(target as FeedBackLinerLayout, payload as RadioButton, view)
            11 -> {
                val d = target as g_2
                val e = payload as String
                d.c.a(e)
            }
            12 -> du3.a(target as du3, payload as CheckBox, view)
            13 -> lr0.a(target as sz1, payload as yt_2, view)
            14 -> pa_2.a(target as pa_2, payload as ah0, view)
            15 -> v0_2.a(target as v0_2, payload as dh0, view)
            16 -> {
                val d = target as WelcomeBackIdpPrompt
                val e = payload as String
                d.f.i(d.w().b, d, e)
            }
            17 -> ia0.a(target as ia0, payload as Image, view)
            18 -> {
                val d = target as CategoryBuildingsFragment
                val e = payload as View
                // The click is ignored unless the fragment's view is ready, the fragment is
                // resumed and the payload is its current root view. A popup still stored in
                // pendingTask is dismissed and replaced by the new one before it is shown.
                if (!d.viewReady || !d.isResumed || d.view !== e) return
                val previous = d.pendingTask
                d.pendingTask = null
                previous?.dismiss()
                val context = view.context
                val popup = BuildingCatalogUtils.createPopupMenu(context, view)
                val menu = popup.menu
                d.pendingTask = popup
                // Item ids 0 and 1 are most downloaded and newest. The item whose title equals
                // getSortLabel of the current sortMode is checked, so those titles must match the
                // label strings exactly.
                menu.add(0, 0, 0, d.getString(R.string.most_download))
                menu.add(0, 1, 1, d.getString(R.string.newest))
                BuildingCatalogUtils.checkMenuItemByTitle(popup, d.getSortLabel(d.sortMode))
                popup.setOnMenuItemClickListener(w9_2(9, d, e, popup))
                popup.setOnDismissListener(MenuCallback(13, d, popup))
                popup.show()
            }
            19 -> {
                val d = target as RadioButtonWithTableLayout
                val e = payload as CatalogCategory
                d.selectCategory(e.id)
            }
            20 -> {
                val d = target as RecommendationsFragment
                val e = payload as androidx.appcompat.widget.AppCompatButton
                // Nothing happens if the fragment is detached, has no listener, or the listener
                // reports ad-free. Otherwise the button is disabled and shows the loading label
                // before the rewarded ad is requested, and MenuCallback kind 14 receives the
                // fragment and the button.
                val activity = d.activity ?: return
                val listener = d.listener ?: return
                if (listener.isAdFree()) return
                e.setEnabled(false)
                e.setText(R.string.rewarded_offer_loading)
                AdsSingleton.showRewardedAdWithLoading(activity, MenuCallback(14, d, e))
            }
            21 -> (target as BuildingCatalogFragment).selectTab(payload as String, true)
            22 -> {
                val d = target as MyBuildingsFragment
                val e = payload as View
                // This uses the same guard and popup replacement as kind 18, but with pendingJob.
                // Items 0 and 1 are online and offline, and any mode other than ONLINE checks
                // offline.
                if (!d.viewReady || !d.isResumed || d.view !== e) return
                val previous = d.pendingJob
                d.pendingJob = null
                previous?.dismiss()
                val context = view.context
                val popup = BuildingCatalogUtils.createPopupMenu(context, view)
                val menu = popup.menu
                d.pendingJob = popup
                menu.add(0, 0, 0, d.getString(R.string.online))
                menu.add(0, 1, 1, d.getString(R.string.offline))
                val selectedTitle = d.getString(if (d.mode == ConnectionState.ONLINE) R.string.online else R.string.offline)
                BuildingCatalogUtils.checkMenuItemByTitle(popup, selectedTitle)
                popup.setOnMenuItemClickListener(w9_2(10, d, e, popup))
                popup.setOnDismissListener(MenuCallback(15, d, popup))
                popup.show()
            }
            23 -> {
                val d = target as OnlineBuildingsFragment
                val e = payload as Button
                // Network state is read through the hosting BuildingsTabsActivity when there is
                // one. Otherwise it goes through requireContext, which throws if the fragment is
                // detached.
                val activity = d.activity as? BuildingsTabsActivity
                val isNetworkAvailable = if (activity != null) {
                    AppSingleton.isNetworkConnected(activity)
                } else {
                    AppSingleton.isNetworkConnected(d.requireContext())
                }
                // The content is refreshed in two cases: a connection with a non-null result from
                // d(), or no connection at all. With a connection and a null result, a
                // SignInDialogFragment with this fragment as its listener is shown instead, and
                // nothing is refreshed.
                if (isNetworkAvailable) {
                    val currentUser = FirebaseAuth.getInstance().d()
                    if (currentUser != null) {
                        d.mainProgressBar.setVisibility(View.VISIBLE)
                        e.setVisibility(View.GONE)
                        d.infoText.setVisibility(View.GONE)
                        d.refreshContent()
                        return
                    }
                    val dialog = SignInDialogFragment()
                    dialog.listener = d
                    dialog.show(d.getChildFragmentManager(), "signinDialog")
                    return
                }
                d.mainProgressBar.setVisibility(View.VISIBLE)
                e.setVisibility(View.GONE)
                d.infoText.setVisibility(View.GONE)
                d.refreshContent()
            }
            24 -> {
                val d = target as TrendingQueryAdapter
                val e = payload as String
                d.listener.invoke(e)
            }
            25 -> {
                val d = target as BuildingCardFragment
                val e = payload as BuildingOnline
                // Ignore clicks that come less than a second after the previous one.
                if (SystemClock.elapsedRealtime() - d.timestamp < 1000L) return
                // The timestamp is updated before the activity check, so a click arriving while
                // detached still starts a new one-second window. For example, with clicks at 5000
                // ms and 5600 ms the second is dropped, since 600 is below 1000.
                d.timestamp = SystemClock.elapsedRealtime()
                val activity = d.activity ?: return
                // The action is chosen by the clicked view's id, so one router can serve several
                // views on the card. Ids not listed here do nothing.
                when (view.id) {
                    R.id.downloadTextAndButton, R.id.save_btn -> {
                        BuildingFlowLauncher.openFromLeaderboard(activity, e)
                    }
                    R.id.eye_btn, R.id.building_image -> {
                        BuildingFlowLauncher.openPreview(activity, e)
                    }
                    R.id.building_author -> {
                        val author = e.getAuthor()
                        val authorText = d.authorText.text.toString()
                        BuildingFlowLauncher.openBuildingFromTab(activity, author, authorText, e.getAuthorUid(), e.getKey(), e.getCategory())
                    }
                    R.id.building_menu_btn -> {
                        val context = view.context
                        val popup = BuildingCatalogUtils.createPopupMenu(context, view)
                        val inflater = popup.menuInflater
                        val menu = popup.menu
                        inflater.inflate(R.menu.card_menu, menu)
                        // The picture-in-picture item is visible only when the card is hosted by a
                        // SortingActivity for which supportsPictureInPicture returns true.
                        menu.findItem(R.id.building_picture_in_picture).setVisible(
                            activity is SortingActivity && BuildingFlowLauncher.supportsPictureInPicture(activity)
                        )
                        // A fresh RecommendationSettings is built each time the menu opens. The
                        // same instance goes to the attribution call, the similar-buildings check
                        // and the item-click handler.
                        val recommendationConfig = RecommendationSettings()
                        CatalogHelper.applyListAttribution(
                            e,
                            CatalogHelper.buildListContext(recommendationConfig, "building_details", "single", ""),
                            0,
                        )
                        menu.findItem(R.id.show_similar_buildings).setVisible(
                            BuildingCatalogUtils.canShowSimilar(activity, e, recommendationConfig)
                        )
                        // The metadata records the visibility of the two optional items, so it
                        // must be built after both setVisible calls.
                        val analytics = CatalogHelper.createMetaData(
                            e,
                            menu.findItem(R.id.show_similar_buildings).isVisible,
                            menu.findItem(R.id.building_picture_in_picture).isVisible,
                        )
                        popup.setOnMenuItemClickListener(p9_2(analytics, d, e, recommendationConfig, 13))
                        popup.show()
                    }
                }
            }
            26 -> {
                val d = target as SelectingModeDialogFragment
                val e = payload as RadioGroup
                // With no host nothing happens. Checked id hull maps to mode 0 and earClipping to
                // 1. Anything else, including -1 when no button is checked, maps to 0. The host
                // must be a WorldsListActivity.
                val h = d.host ?: return
                val checked = e.getCheckedRadioButtonId()
                when (checked) {
                    R.id.hull -> (h as WorldsListActivity).onSelectingModeChosen(0)
                    R.id.earClipping -> (h as WorldsListActivity).onSelectingModeChosen(1)
                    else -> (h as WorldsListActivity).onSelectingModeChosen(0)
                }
            }
            27 -> {
                val d = target as WorldSettingsDialog
                val e = payload as EditText
                // The rename event is only logged when both host and world exist. The dialog is
                // dismissed at the end in every case.
                val h = d.host
                if (h != null) {
                    val w = d.world
                    if (w != null) {
                        val newName = e.getText().toString()
                        val activity = h as WorldsListActivity
                        val eventBundle = AnalyticsBundles.buildWorldFlowBundle(activity as WorldsListActivityWithEvents, "myworld_rename")
                        AppSingleton.logAnalyticsEvent(eventBundle, "myworld_rename")
                        // The rename is logged as an event even when the name is blank or another
                        // import holds the flag. compareAndSet starts at most one background task
                        // while jaldeVoInProgress is true.
                        if (newName != null && !newName.trim().isEmpty() && WorldsListActivity.jaldeVoInProgress.compareAndSet(false, true)) {
                            // selectedFolder is switched to tempWorldsDir before the path is
                            // built, so worldFile is the world's name inside that directory. The
                            // loading dialog is shown before the background task is queued.
                            activity.selectedFolder = activity.tempWorldsDir
                            val worldFile = File(activity.selectedFolder, w.name)
                            activity.showLoadingDialog()
                            // TaskRunnable kind 20 receives the activity, the world file and the
                            // untrimmed new name.
                            ToastHelper.runInBackground(TaskRunnable(20, activity, worldFile, newName))
                        }
                    }
                }
                d.dismiss()
            }
            else -> {
                // Every kind not matched above, including negative values, is treated here as a
                // snackbar action wrapper.
                val handle = target as com.google.android.material.snackbar.Snackbar
                val listener = payload as View.OnClickListener
                // The wrapped listener runs first, then the snackbar is dismissed, even if that
                // listener changed the view.
                listener.onClick(view)
                handle.dismiss()
            }
        }
    }
}
