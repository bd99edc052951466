/*
 * Runs one of many small deferred actions, chosen by an integer kind and applied to a stored
 * target and an optional argument. The constructor fixes all three values, and run switches on
 * kind once, casting target and argument to the types that branch expects. A caller must therefore
 * pair each kind with matching objects, or the casts throw. The actions forward results or errors
 * to callbacks, complete task sources, finish interstitial sessions, update UI, launch an
 * installed app and show a dialog for an unreadable offline building. Any kind without its own
 * branch, including 29 from the secondary constructor, reaches the dialog branch.
 */
package app.dispatch8

import app.dispatch.ScopedTask

import app.dispatch2.RequestParams

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.lifecycle.Lifecycle

import app.dispatch3.StringUtils

import bn.TreePath

import com.talderex.buildingsformcpe.AdsSingleton
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingOffline
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import com.talderex.buildingsformcpe.SortingActivity
import com.talderex.isometricviewer.addon.DialogActionListener
import com.google.android.gms.tasks.TaskCompletionSource

import dm.a_2

import du.ActionHandler
import du.ActionRequest

import f4.ResultCallbackHolder

import fg.RequestManager
import fg.RequestTask

import g4.CallbackHolder

import app.buildings.BuildingAdapter
import app.buildings.BuildingCatalogAdapter
import app.buildings.BuildingTaskManager
import app.buildings.CatalogOwner
import app.buildings.InterstitialShowSession
import app.buildings.SearchResultsFragment
import app.buildings.PreviewMetadata
import app.buildings.PreviewViewHolder
import app.buildings.RecommendedBuilding
import app.buildings.SearchHubFragment
import app.buildings.SortingActivityTask
import app.buildings.TokenProvider
import app.buildings.TrackingHelper

import im.ServiceKey

import io.appmetrica.analytics.plugins.PluginErrorDetails

import j3.FontHolder

import java.io.File

import app.buildings.ui.OfflineBuildingsFragment

import kotlin.jvm.internal.i0_2

import app.worlds.WorldDialogBuilder

import app.archive.ToastHelper


import app.support.util.BaseHelper

import y3.ResultCarrier
import y3.ResultInfo

import z3.ErrorEvent
import z3.ErrorResult

class DispatchRunnable : Runnable {

    /**
     * Selects the branch in run. The values with their own branch are 0 through 20, 23, 27 and 28,
     * and every other value goes to the final else branch.
     */
    val kind: Int
    /**
     * Receiver of the action. Its expected runtime type depends entirely on kind.
     */
    val target: Any
    /**
     * Optional payload. Some branches cast it to a nullable type, such as String? or Typeface?.
     * Others cast it to a non-null type, so a null argument fails there.
     */
    val argument: Any?

    constructor(fragment: OfflineBuildingsFragment, activity: SortingActivity, building: BuildingOffline) : this(
        29,
        activity,
        building
    )

    /**
     * Stores the values as given, with no checking. A mismatched pairing only surfaces as a cast
     * failure when run executes.
     */
    constructor(i: Int, obj: Any, obj2: Any?) {
        this.kind = i
        this.target = obj
        this.argument = obj2
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (this.kind) {
            // Passes Unit as the second argument alongside the request.
            0 -> (target as ActionHandler).handle(argument as ActionRequest, Unit)
            1 -> (target as ResultCallbackHolder).callback().onResult(argument as ResultCarrier)
            // Forwards only the c field of the argument, not the argument itself.
            2 -> (target as ResultCallbackHolder).callback().onValue((argument as i0_2).c)
            3 -> (target as ResultCallbackHolder).callback().onError(argument as ErrorResult)
            4 -> {
                val task: RequestTask = target as RequestTask
                val params: RequestParams = argument as RequestParams
                val requestManager: RequestManager = task.manager
                // Does the work only when the manager has at least one active request and this
                // task was not cancelled. Otherwise the branch does nothing, and the task never
                // gets a call or a place in pending.
                if (!(requestManager.activeCount == 0 || task.cancelled)) {
                    val looper: Looper = requestManager.looper!!
                    // The call is stored on the task before the task is added to pending, so
                    // pending never holds this task without its call.
                    task.call =
                        requestManager.createCall(
                            looper,
                            task.config,
                            params,
                            false
                        )
                    requestManager.pending.add(task)
                }
            }
            5 -> {
                val holder = target as CallbackHolder
                holder.callback.onError(argument as ErrorEvent)
            }
            6 -> {
                val holder = target as CallbackHolder
                holder.callback.onResult(argument as ResultInfo)
            }
            7 -> (target as TaskCompletionSource<TreePath?>)
                .trySetResult(argument as TreePath)
            // Hands the file and nullable string to a library helper unchanged.
            8 -> com.vungle.ads.internal.session.b_2.a(target as File, argument as String?)
            9 -> com.vungle.ads.internal.ui.x_2.a(
                target as com.vungle.ads.internal.ui.view.n_2,
                argument as String?
            )
            10 -> {
                val interstitialShowSession = target as InterstitialShowSession
                val activity = argument as Activity
                // Compares by identity, so a session that has already been replaced by a newer
                // active show is not finished. A finishing or destroyed activity is also left
                // alone.
                if ((AdsSingleton.activeInterstitialShow.get() === interstitialShowSession) && !activity.isFinishing && !activity.isDestroyed) {
                    AdsSingleton.finishInterstitialShow(interstitialShowSession, "shown", "lifecycle_return")
                }
            }
            11 -> {
                val source: TaskCompletionSource<a_2?> = target as TaskCompletionSource<a_2?>
                val tokenProvider: TokenProvider = argument as TokenProvider
                // Any failure here, including the non-null assertion when the service lookup
                // returns null, ends in setException instead of propagating.
                try {
                    // Assigned inside the synchronized block. The lookup and caching happen under
                    // the provider's lock, so concurrent runs read the same cached value once it
                    // is set.
                    var api: a_2?
                    synchronized(tokenProvider) {
                        // Resolve the service once and cache it on the provider
                        api =
                            tokenProvider.cachedSource ?: (tokenProvider.service.get(
                                ServiceKey::class.java
                            ) as a_2?)!!.also { tokenProvider.cachedSource = it }
                    }
                    // Completes the source outside the lock, with either the cached or the freshly
                    // resolved value.
                    source.setResult(api)
                } catch (e: java.lang.Exception) {
                    source.setException(e)
                }
            }
            12 -> {
                val callback = target as (Any?) -> Any?
                val requestInfo = argument as CatalogOwner
                // Filled only while BuildingTaskManager.lock is held. The callback itself runs
                // after the lock is released.
                var activity: Any? = null
                synchronized(BuildingTaskManager.lock) {
                    // Three checks must all pass under the lock: the request is current, the owner
                    // sessions match, and the stored activity is non-null and active.
                    if (BuildingTaskManager.isCurrent(requestInfo)) {
                        val current = BuildingTaskManager.activity
                        if (current != null &&
                            BuildingTaskManager.validator.matches(
                                requestInfo.ownerSession,
                                BuildingTaskManager.ownerSession
                            ) &&
                            BuildingTaskManager.isActive(current)
                        ) {
                            activity = current
                        }
                    }
                }
                // When any check fails, the callback is skipped silently.
                if (activity != null) {
                    callback.invoke(activity)
                }
            }
            13 -> (target as BuildingCatalogAdapter).applySearch(argument as String?)
            14 -> {
                val adapter = target as BuildingCatalogAdapter
                val building = argument as BuildingOnline
                // The adapter's activity supplies both the context and the localized string, with
                // the building name filling the format argument.
                val activity: Context = adapter.activity
                ToastHelper.show(
                    activity,
                    activity.getString(
                        R.string.received_complaint,
                        *arrayOf(building.name)
                    )
                )
            }
            15 -> {
                // Invokes each listener in list order with the same metadata, which may be null.
                val iterator = (target as List<(Any?) -> Any?>).iterator()
                val metadata = argument as PreviewMetadata?
                while (iterator.hasNext()) {
                    iterator.next().invoke(metadata)
                }
            }
            16 -> {
                val viewHolder = target as PreviewViewHolder
                val adapter = argument as BuildingAdapter
                // A negative position means the holder is not bound to an adapter item, so the
                // item list is not indexed in that case.
                val adapterPos = viewHolder.bindingAdapterPosition
                // getGlobalVisibleRect is true only when some part of the item view is on screen.
                // An impression is logged only for bound, visible items.
                if (adapterPos >= 0 && (viewHolder.itemView.getGlobalVisibleRect(Rect()))) {
                    TrackingHelper.logImpression(
                        (((adapter.items as List<*>)[adapterPos] as RecommendedBuilding).building),
                        (adapter.details as String)
                    )
                }
            }
            17 -> {
                val searchHubFragment = target as SearchHubFragment
                val input = argument as AppCompatAutoCompleteTextView
                // Opens the keyboard only if this input is still the fragment's current search
                // field, is attached to a window, and the fragment is at least RESUMED.
                if ((searchHubFragment.searchInput === input) && ((input.isAttachedToWindow)
                            && (searchHubFragment.isAtLeastState(Lifecycle.State.RESUMED)))
                ) {
                    val context: Context? = searchHubFragment.context
                    // A missing context or service makes the lookup null, and the keyboard request
                    // is then skipped.
                    val systemService = (context?.getSystemService("input_method") as? InputMethodManager)
                    if (systemService != null) {
                        systemService.showSoftInput(input, 1)
                    }
                }
            }
            // Passes the nullable Result straight to the callback.
            18 -> (target as (Any?) -> Any?).invoke(argument as Result<*>?)
            19 -> {
                val activity = target as SortingActivity
                val str = this.argument as String?
                var launchIntentForPackage: Intent? = null
                var intent: Intent? = null

                // A missing package only skips that candidate. Any other exception is reported,
                // and the branch still continues to post the task with whatever intent was found.
                try {
                    val packageManager: PackageManager = activity.getApplicationContext().getPackageManager()
                    // Prefer the first installed known game, otherwise fall back to the given package
                    for (next in listOf(
                        "com.mojang.minecraftpe",
                        "com.build.vip.realm.city",
                        "com.craft.earth.loki.master",
                        "com.mmircil.cnb2"
                    )) {
                        // Takes the first listed package that is installed and has a launch
                        // intent. A package with no launch intent does not stop the search.
                        try {
                            packageManager.getPackageInfo(next, 1)
                            launchIntentForPackage = packageManager.getLaunchIntentForPackage(next)
                            if (launchIntentForPackage != null) {
                                break
                            }
                        } catch (unused: PackageManager.NameNotFoundException) {
                        }
                    }
                    // The given package is only a fallback. It is tried when no listed package
                    // produced an intent and the string is not blank.
                    if (launchIntentForPackage == null && str != null && !StringUtils.isBlank(str)) {
                        try {
                            packageManager.getPackageInfo(str, 1)
                            intent = packageManager.getLaunchIntentForPackage(str)
                        } catch (unused: PackageManager.NameNotFoundException) {
                        }
                    }
                } catch (e: java.lang.Exception) {
                    AppSingleton.reporter.report(e)
                }
                // Always posted to the UI thread, even when neither lookup found anything and the
                // intent is null.
                activity.runOnUiThread(SortingActivityTask(activity, launchIntentForPackage ?: intent, 1))
            }
            20 -> {
                (target as SearchResultsFragment).recyclerView.setPadding(
                    0,
                    (argument as View).height,
                    0,
                    0
                )
                target.recyclerView.scrollToPosition(0)
            }
            // A plugin's unhandled exception, through the library's public plugin route (the served O0 is another class).
            23 -> io.appmetrica.analytics.AppMetrica.getPluginExtension().reportUnhandledException(argument as PluginErrorDetails)
            27 -> {
                val scopedTask = target as ScopedTask
                val runnable = argument as Runnable
                // The finally block releases the scoped task even when the runnable throws, and
                // the exception still propagates to the caller.
                try {
                    runnable.run()
                } finally {
                    scopedTask.release()
                }
            }
            28 -> {
                (target as FontHolder).setTypeface(argument as Typeface?)
            }
            else -> {
                val activity2 = target as SortingActivity
                val offlineBuilding = argument as BuildingOffline
                val messageDialogBuilder = WorldDialogBuilder(activity2)
                messageDialogBuilder.setMessage(R.string.offline_building_unreadable_preserved)
                // A null name becomes an empty string, and a name that trims to nothing also
                // counts as empty.
                val search = offlineBuilding.name?.let { StringUtils.trim(it).toString() } ?: ""
                // A search button is offered only from a BuildingsTabsActivity and only when the
                // trimmed name is non-empty. Every other case gets just a close button.
                if (activity2 is BuildingsTabsActivity) {
                    if (search.isNotEmpty()) {
                        messageDialogBuilder.setPositiveButton(R.string.search, DialogActionListener(
                            6, activity2, search))
                            .setNegativeButton(R.string.close, null)
                    } else {
                        messageDialogBuilder.setPositiveButton(R.string.close, null)
                    }
                } else {
                    messageDialogBuilder.setPositiveButton(R.string.close, null)
                }

                messageDialogBuilder.show()
            }
        }
    }
}
