/*
 * Routes clicks from several screens through one listener class, where mode chooses the action and
 * three untyped slots hold that action's objects. Depending on mode, a click starts building
 * placement, confirms or saves a block selection, starts sign-in when a network is available, or
 * shows a catalog error snackbar. Other modes open a sort menu in search or trending results, or
 * complete an onboarding step and hand off to a drawer task. The objects are bound at construction
 * and only cast at click time, so each click reuses the same fragment, activity or button the
 * listener was created with.
 */
package com.talderex.isometricviewer.engine

import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.archive.ToastHelper
import app.buildings.BuildingCatalogUtils
import app.buildings.SearchResultsFragment
import app.buildings.BuildingsTabsTask
import app.buildings.SocialAnalytics
import app.buildings.TrendingFragment
import app.dispatch3.DeferredAction
import common.MenuCallback
import app.providers.ProviderConfig
import app.signin.SignInHandler
import app.worlds.ContextualOnboarding
import app.worlds.OnboardingTracker
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.internal.Ref

/**
 * One listener type serves several unrelated buttons. The expected types of first, second and
 * third differ per mode and are checked only by the casts in onClick, so a mismatch throws
 * ClassCastException when the button is clicked.
 */
class MultiActionClickListener : View.OnClickListener {
    val mode: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(settings: SelectionTool, activity: MainActivity, button: ImageButton) {
        mode = 1
        first = button
        second = settings
        third = activity
    }

    /**
     * The caller must pass the objects in the order and types the chosen mode casts them to. Any
     * mode outside 0 to 5 runs the trending-menu branch.
     */
    constructor(mode: Int, first: Any?, second: Any?, third: Any?) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val t = first as ImageButton
                val screen = second as FinalReviewScreen
                val activity = third as MainActivity
                // The button is disabled first so a second tap cannot start another placement. The
                // new placer is stored on the screen, replacing any earlier one.
                t.isEnabled = false
                screen.placer = BuildingPlacer(activity)
                screen.placer?.place(
                    screen.building,
                    screen.world,
                    screen.camera,
                    t,
                    ToolbarButtonAction(screen, t, 1)
                )
            }
            1 -> {
                val settings = second as SelectionTool
                val activity = third as MainActivity
                val t: View = first as ImageButton
                // A selection opened from the editor is confirmed back into it instead of being
                // saved as a building.
                if (settings.selection != null) {
                    settings.confirmSelection(activity, true)
                    return
                }

                // Nothing is saved until the geometry reports ready. A null geometry counts as not
                // ready.
                if (settings.geometry?.isReady != true) {
                    ToastHelper.show(
                        activity,
                        activity.getString(R.string.select_some_blocks)
                    )
                    return
                }

                val selectionKey = settings.selectionKey()
                ContextualOnboarding.completeStep(
                    activity,
                    selectionKey,
                    selectionKey,
                    "selection_confirmed"
                )
                // The button stays disabled while the world task is launched, and the deferred
                // action is given both the tool and the button.
                t.isEnabled = false
                settings.world.launchTask(
                    false,
                    null,
                    DeferredAction(3, settings, t)
                )
            }
            2 -> {
                val activity = first as AuthMethodPickerActivity
                val signInHandler = second as SignInHandler
                val providerConfig = third as ProviderConfig
                // "connectivity" is the Context.CONNECTIVITY_SERVICE name. Sign-in starts only
                // when an active network is connected or connecting; a missing manager or network
                // falls through to the offline snackbar.
                val connectivityManager =
                    activity.applicationContext.getSystemService("connectivity") as ConnectivityManager?
                if (connectivityManager != null &&
                    connectivityManager.activeNetworkInfo != null &&
                    connectivityManager.activeNetworkInfo!!.isConnectedOrConnecting
                ) {
                    signInHandler.startSignIn(activity.w().b, activity, providerConfig.providerId)
                } else {
                    Snackbar.make(
                        activity.findViewById<View>(android.R.id.content),
                        activity.getString(R.string.fui_no_internet),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
            3 -> {
                val fragment = first as Fragment
                val view = second as View
                val activity = third as BuildingsTabsActivity
                // The snackbar appears only if the view this listener was built for is still the
                // fragment's current view and both fragment and activity are live. A late click
                // after the view was recreated or the activity stopped does nothing.
                if (fragment.view == view && fragment.isResumed && view.isShown && !activity.stopped && !activity.isFinishing && !activity.isDestroyed) {
                    activity.showSnackbar("catalog_error_snackbar", true)
                }
            }
            4 -> {
                val fragment = first as SearchResultsFragment
                val view = second as View
                val context = third as TextView
                if (fragment.viewReady && fragment.isResumed && fragment.view == view) {
                    // Any popup still open from an earlier tap is dismissed and dropped before the
                    // new one is stored, so the fragment field holds only the latest sort menu.
                    val activeMenu = fragment.pendingCancelable
                    fragment.pendingCancelable = null
                    activeMenu?.dismiss()
                    val popupMenu = BuildingCatalogUtils.createPopupMenu(context.context, context)
                    val popupMenuType = popupMenu.menu
                    fragment.pendingCancelable = popupMenu
                    // Item IDs differ from display order: most downloaded has ID 1 and is listed
                    // first, and newest has ID 0 and is listed second. The click handler works
                    // with these IDs.
                    popupMenuType.add(0, 1, 0, fragment.getString(R.string.most_download))
                    popupMenuType.add(0, 0, 1, fragment.getString(R.string.newest))
                    // The TextView's current text is passed so the item with that title can be
                    // marked as checked.
                    BuildingCatalogUtils.checkMenuItemByTitle(popupMenu, context.text)
                    popupMenu.setOnMenuItemClickListener(
                        com.applovin.impl.p9_2(
                            fragment,
                            view,
                            popupMenu,
                            context,
                            10
                        )
                    )
                    popupMenu.setOnDismissListener(
                        MenuCallback(
                            16,
                            fragment,
                            popupMenu
                        )
                    )
                    popupMenu.show()
                }
            }
            5 -> {
                // The tracker element may not be set, so it is cast to a nullable type and
                // completion is skipped when it is null.
                val tracker = first as Ref.ObjectRef<*>
                val placement = second as String
                val context = third as BuildingsTabsActivity
                (tracker.element as OnboardingTracker?)?.complete("open_menu")
                SocialAnalytics.logSuccess("profile_menu_hint_opened", placement)
                // The drawer is closed first and the follow-up task is posted to the drawer
                // layout, so it runs on a later pass of the UI thread rather than inside this
                // click.
                if (context.isDrawerOpen) context.closeDrawer()
                context.drawerLayout.post(
                    BuildingsTabsTask(
                        context,
                        0,
                    )
                )
            }
            else -> {
                // This branch is reached for every mode other than 0 to 5 and mirrors mode 4 with
                // three items. Here the popup is created from the clicked view, while the TextView
                // still supplies the text used for checking.
                val fragment = first as TrendingFragment
                val fragmentView = second as View
                val popupMenuType = third as TextView
                if (fragment.viewReady && fragment.isResumed && fragment.view == fragmentView) {
                    val activeMenu = fragment.activeTask
                    fragment.activeTask = null
                    activeMenu?.dismiss()
                    val popupMenu = BuildingCatalogUtils.createPopupMenu(view.context, view)
                    val menu = popupMenu.menu
                    fragment.activeTask = popupMenu
                    // IDs 0, 2 and 3 are listed in that order; ID 1 is not used in this menu.
                    menu.add(0, 0, 0, fragment.getString(R.string.best_all_time))
                    menu.add(0, 2, 1, fragment.getString(R.string.popular_today))
                    menu.add(0, 3, 2, fragment.getString(R.string.random))
                    BuildingCatalogUtils.checkMenuItemByTitle(popupMenu, popupMenuType.text)
                    popupMenu.setOnMenuItemClickListener(
                        com.applovin.impl.p9_2(
                            fragment,
                            fragmentView,
                            popupMenu,
                            popupMenuType,
                            12
                        )
                    )
                    popupMenu.setOnDismissListener(
                        MenuCallback(
                            18,
                            fragment,
                            popupMenu
                        )
                    )
                    popupMenu.show()
                }
            }
        }
    }
}
