/*
 * Runs one of twenty-four deferred callbacks chosen by an integer code. Each branch casts target
 * and payload to its own expected types and uses value as an int argument, so a caller must pair
 * each code with matching objects, or run throws ClassCastException. Several branches compare
 * value with a generation counter held by a fragment, activity or task and drop the result when
 * the counter has moved on, so older responses are ignored. The consent branch saves privacy
 * values, tells initialized mediation adapters about them and then drains the callbacks waiting on
 * consent. The secondary constructors only reorder arguments, and one of them fixes the code to
 * the consent branch.
 */
package app.dispatch2

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.View
import com.applovin.impl.adview.w_2
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.velvovik.internal.consent.ConsentFlow
import com.velvovik.internal.mediation.AdNetwork
import com.velvovik.internal.services.Logger2
import com.velvovik.internal.services.n_2
import com.velvovik.mediation.core.MediationAdapter
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.BackupsListActivity
import com.talderex.isometricviewer.addon.AddonUtils
import com.talderex.isometricviewer.engine.BlocksPickerDialog
import com.talderex.isometricviewer.engine.BuildingExporter
import com.talderex.isometricviewer.engine.EditorController
import com.talderex.isometricviewer.engine.MainActivity
import com.google.android.gms.internal.ads.od0
import com.google.firebase.auth.FirebaseAuth
import com.inmobi.media.b70
import com.inmobi.media.f80
import com.inmobi.media.lo_2
import com.inmobi.media.p6_2
import com.startapp.sdk.ads.banner.BannerRequest
import com.startapp.sdk.ads.banner.bannerstandard.BannerStandard
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import com.startapp.sdk.internal.l7_2
import com.unity3d.ads.InitializationListener
import com.unity3d.services.core.properties.SdkProperties
import com.vungle.ads.internal.util.i_2
import com.vungle.ads.internal.util.j_2
import app.buildings.BlockVolume
import app.buildings.CatalogHelper
import app.buildings.OnlineBuildingsFragment
import app.buildings.SortComparator2
import app.buildings.UserProfileFragment
import app.collections.CollectionUtils2
import app.dispatch3.StringUtils
import app.dispatch6.BackupItemClickListener
import app.dispatchers.Dispatcher
import app.holders.DelegateHolder
import app.insets.InsetValues
import app.listeners.ListenerCallback
import app.listeners.ListenerEntry
import app.network.EventCallback
import app.network.EventListenerEntry
import app.pending.PendingPair
import app.pending.PendingTarget
import app.records.Record
import app.tagged.TagListener
import app.util2.AdUtils
import app.worlds.ShizukuWorldScanTask
import app.worlds.WorldListAdapter
import app.jaldevo.ImportDelegate
import library.version.MultiHolder
import org.json.JSONObject
import yads.r13
import yads.u13
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Runnable that performs one of several deferred callbacks, selected by [code].
 */
class CallbackRunnable2 private constructor(val code: Int, val value: Int, val target: Any?, val payload: Any?) :
    Runnable {

    /**
     * Dispatches on code. Branches that hand off to another class's static method pass target,
     * payload and value through unchanged, in the parameter order that method takes.
     */
    override fun run() {
        when (code) {
            0 -> {
                // Two unchecked casts lead to the TagListener, so that delegate chain must exist
                // before this runs. The pair's two parts and value become the three onTagged
                // arguments.
                val e = target as od0
                val f = payload as Pair<Int, Record>
                val d1 = value
                ((e.e as DownloadResponseCallback).delegate as TagListener)
                    .onTagged(f.first, f.second, d1)
            }
            1 -> {
                // Iterating a CopyOnWriteArraySet walks a snapshot, so callbacks that add or
                // remove entries during the loop don't disturb it. Entries flagged removed are
                // skipped.
                val e = target as CopyOnWriteArraySet<EventListenerEntry>
                val d1 = value
                val f = payload as EventCallback
                for (entry in e) {
                    if (!entry.removed) {
                        // A value of -1 means there is nothing to record. Any other value goes to
                        // the entry's tracker before the entry is marked notified and the callback
                        // receives its value.
                        if (d1 != -1) entry.tracker.record(d1)
                        entry.notified = true
                        f(entry.value)
                    }
                }
            }
            2 -> {
                val e: g.h_2 = target as c.l_2
                val d1 = value
                // value is used as an index into e.a to find a key. The holder's value is the
                // result that is either stored or delivered for that key.
                val c2 = (payload as MultiHolder).value as Serializable?
                val s = e.a[d1]
                if (s != null) {
                    val entry = e.e[s]
                    val callback = entry?.a
                    // With no callback stored for the key, the result is kept in e.f and the key
                    // leaves e.g. With a callback, the result is delivered only if removing the
                    // key from e.d succeeds, so a second delivery for the same key does nothing.
                    if (callback == null) {
                        e.g.remove(s)
                        e.f[s] = c2
                    } else if (e.d.remove(s)) {
                        callback.c(c2)
                    }
                }
            }
            3 -> {
                val e: g.h_2 = target as c.l_2
                val d1 = value
                // The intent sender failed, so request value is completed with result code 0 and
                // an Intent carrying the exception under the androidx activity-result extra key.
                val f = payload as IntentSender.SendIntentException?
                e.a(
                    d1,
                    0,
                    Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra(
                            "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                            f
                        )
                )
            }
            4 -> MaxAdPlacer.b(target as MaxAdPlacer, value, payload as Collection<*>?)
            5 -> {
                // value is the consent outcome. Only 1 to 4 update privacy state and the adapters;
                // any other value is stored as the status unchanged.
                var d1 = value
                val e = target as ConsentFlow
                val f = payload as BlockVolume?
                val g1 = Logger2.privacy
                if (d1 <= 4 && d1 > 0) {
                    // Persist the new consent values before notifying the mediation adapters
                    if (d1 == 1 || d1 == 2) {
                        // The two fields are set opposite: outcome 1 gives gdpr 1 and ccpa 2, and
                        // outcome 2 gives gdpr 2 and ccpa 1. Outcomes 3 and 4 leave both
                        // untouched.
                        g1.gdprConsent = d1
                        g1.ccpaConsent = if (d1 != 2) 2 else 1
                        val c3 = n_2.c
                        // Saving is skipped when no Application is available. The in-memory values
                        // above are already set, so adapters are still notified.
                        val d2 = n_2.f.d as Application?
                        if (d2 != null) {
                            try {
                                val sharedPreferences = d2.getSharedPreferences(
                                    "com.cleversolutions.ads.file",
                                    Context.MODE_PRIVATE
                                )
                                val editor = sharedPreferences.edit()

                                val c6 = g1.gdprConsent
                                // A zero value removes the key instead of storing 0, so a later
                                // read finds no saved value.
                                if (c6 == 0) {
                                    editor.remove("privacy_gdpr")
                                } else {
                                    editor.putInt("privacy_gdpr", c6)
                                }

                                val d3 = g1.ccpaConsent
                                if (d3 == 0) {
                                    editor.remove("privacy_ccpa")
                                } else {
                                    editor.putInt("privacy_ccpa", d3)
                                }

                                // apply commits the in-memory change at once and writes the file
                                // in the background, so this thread does not wait on disk.
                                editor.apply()
                            } catch (t: Throwable) {
                                // AssertionError is rethrown. Every other failure is only logged,
                                // so the adapter loop below still runs.
                                if (t is AssertionError) {
                                    throw t
                                }
                                w_2.z("Edit CAS Prefs failed ", t, c3, 6)
                            }
                        }
                    }

                    // Null registry entries and networks without an adapter are skipped. Only
                    // initialized adapters are told, and a throw from one is logged without
                    // stopping the loop.
                    val iterator = AdNetwork.registry.iterator()
                    while (iterator.hasNext()) {
                        val e = iterator.next() as AdNetwork? ?: continue

                        val adapter: MediationAdapter = e.adapter ?: continue
                        try {
                            if (adapter.isInitialized()) {
                                adapter.onUserPrivacyChanged(g1)
                            }
                        } catch (th: Throwable) {
                            n_2.q(
                                5,
                                adapter,
                                "Update user privacy failed " + Log.getStackTraceString(th)
                            )
                        }
                    }

                    // A handled outcome is reduced to two statuses: 4 stays 4, and 1 to 3 become
                    // 3. For example, outcome 2 is reported as status 3.
                    d1 = if (d1 == 4) {
                        4
                    } else {
                        3
                    }
                }
                // The status is stored and the flow marked inactive before reportStatus runs, so
                // the check below sees any new flow that reportStatus starts.
                e.lastStatus = d1
                e.flowActive = false
                e.reportStatus(d1, f)

                // The callbacks waiting for the consent flow are drained only when no new flow is active.
                if (Logger2.consentFlow.flowActive) return
                AdUtils.drainCallbackQueue(Logger2.consentWaiters)
            }
            6 -> {
                val e = target as MainActivity
                val d1 = value
                val f = payload as InsetValues
                // The activity may have finished while this was queued, so controls are only laid
                // out on a live one.
                if (e.isFinishing || e.isDestroyed()) return
                BuildingExporter.layoutInstance.layoutEditorControls(e, d1, f)
                return
            }
            7 -> {
                val e = target as EditorController
                val f = payload as JSONObject?
                val d1 = value
                // org.json's JSONObject does not override equals, so this tests identity. The
                // picker refreshes only if the session still holds the same blocksPicker object
                // captured in payload.
                if (e.session.state.optJSONObject("blocksPicker") == f) {
                    val blocksPickerDialog =
                        e.activity.supportFragmentManager.findFragmentByTag("editor_blocks") as? BlocksPickerDialog
                    if (blocksPickerDialog != null) {
                        val x = blocksPickerDialog.onRefresh
                        // The picker's refresh takes no value (TaskDispatcher calls it so too).
                        if (x != null) {
                            x()
                        }
                    }
                }
                return
            }
            // Codes 8 to 14, 18 and 22 forward to methods of other classes, with arguments
            // reordered to fit each signature.
            8 -> BannerRequest.e(
                target as BannerRequest,
                payload as BannerRequest.Callback?,
                value
            )
            9 -> BannerStandard.d(
                target as BannerStandard,
                payload as l7_2?,
                value
            )
            10 -> StartAppAd.a(
                target as StartAppAd,
                payload as AdEventListener?,
                value
            )
            11 -> SdkProperties.d(
                target as InitializationListener,
                value,
                payload as String?
            )
            12 -> u13.a(
                target as CopyOnWriteArraySet<*>,
                value,
                payload as r13?
            )
            13 -> lo_2.a(
                target as b70,
                payload as lo_2?,
                value
            )
            14 -> p6_2.a(
                target as p6_2,
                payload as b70?,
                value
            )
            15 -> {
                val e = target as PendingPair
                val f = payload as PendingTarget
                val d1 = value
                // The pair's two values and value are passed to the pending target, in that order.
                f.onPending(e.first, e.second, d1)
            }
            16 -> {
                val e = target as OnlineBuildingsFragment
                val d1 = value
                val f = payload as ArrayList<BuildingOnline>
                val added = e.isAdded
                val buildingIds = e.buildingIds
                // Results apply only while the fragment is attached and value equals its current
                // generation. A newer load changes generation, so an older response is dropped
                // here.
                if (added && d1 == e.generation) {
                    val adapter = e.adapter
                    adapter.reload()
                    e.mainProgressBar.setVisibility(8)
                    // The results are sorted with comparator mode 0, then filtered by the
                    // compatible-buildings setting before they are appended.
                    val list = CollectionUtils2.sortedWith(
                        f,
                        SortComparator2(0)
                    )
                    val filtered = CatalogHelper.filterDisplayable(
                        list,
                        AddonUtils.isCompatibleBuildingsShown(e.requireContext())
                    )
                    adapter.addItems(filtered)
                    e.loading = false

                    // If a page filters to nothing and ids remain, the next page is fetched with
                    // the same generation. For example, 20 of 50 ids loaded and an empty page
                    // start another fetch. buildingIds must be non-null by now, or the !! throws.
                    if (filtered.isEmpty() && e.loadedCount < buildingIds!!.size && AddonUtils.isCompatibleBuildingsShown(
                            e.requireContext()
                        )
                    ) {
                        e.loading = true
                        e.loadNextPage(d1)
                    } else if (e.loadedCount >= buildingIds.size && e.authorMode) {
                        val user = FirebaseAuth.getInstance().d()
                        // With all ids loaded in author mode, "no matches" shows unless a user
                        // exists, is anonymous and social data is not yet fetched.
                        if (user == null || !user.isAnonymous || e.socialFetched) {
                            e.showNoMatches(d1)
                        }
                    }
                }
            }
            17 -> {
                val e = target as UserProfileFragment
                val d1 = value
                val f = payload as ArrayList<BuildingOnline>
                val added = e.isAdded
                val q = e.buildingKeys
                // This uses the same attach-and-generation guard as code 16, here against
                // reloadGeneration.
                if (added && d1 == e.reloadGeneration) {
                    val adapter = e.buildingsAdapter
                    adapter.reload()
                    e.mainProgressBar.setVisibility(8)
                    // The results are sorted with comparator mode 8, then filtered by the same
                    // compatible-buildings setting.
                    val list = CollectionUtils2.sortedWith(
                        f,
                        SortComparator2(8)
                    )
                    val filtered = CatalogHelper.filterDisplayable(
                        list,
                        AddonUtils.isCompatibleBuildingsShown(e.requireContext())
                    )
                    val o1 = e.authorUid
                    // Take the author from the first building that names one
                    if (o1 == null || StringUtils.isBlank(o1)) {
                        for (b in filtered) {
                            // Blank ids count as missing. The first building with a non-blank
                            // authorUid sets and binds it, and no later building is checked.
                            val authorUid = if (b.authorUid == null || StringUtils.isBlank(
                                    b.authorUid
                                )
                            ) null else b.authorUid
                            if (authorUid != null) {
                                e.authorUid = authorUid
                                e.bindAuthor(authorUid)
                                break
                            }
                        }
                    }
                    adapter.addItems(filtered)

                    e.loadingComplete = false

                    // The saved scroll state is restored once, only after items exist to scroll
                    // to, and then cleared so later pages don't reset the position.
                    if (!filtered.isEmpty()) {
                        val v = e.listState
                        if (v != null) {
                            e.layoutManager.onRestoreInstanceState(v)
                            e.listState = null
                        }
                    }

                    // loadingComplete is set true while the next page is fetched and stays false
                    // otherwise.
                    if (filtered.isEmpty() && e.loadedCount
                        < q.size && AddonUtils.isCompatibleBuildingsShown(e.requireContext())
                    ) {
                        e.loadingComplete = true
                        e.loadNextBuildings(d1)
                    } else if (e.loadedCount >= q.size) {
                        e.endReached = true
                        if (adapter.countItems() == 0) {
                            e.infoText.setText(R.string.no_buildings_in_category)
                            e.infoText.setVisibility(View.VISIBLE)
                        }
                    }
                }
            }
            18 -> i_2.a(
                target as j_2,
                payload as Bitmap?,
                value
            )
            19 -> {
                val e = target as CopyOnWriteArraySet<ListenerEntry>
                val d1 = value
                val f = payload as ListenerCallback
                // Delivers exactly as code 1 does, but over ListenerEntry sets with a
                // ListenerCallback.
                for (entry in e) {
                    if (!entry.removed) {
                        if (d1 != -1) entry.tracker.record(d1)
                        entry.notified = true
                        f(entry.value)
                    }
                }
            }
            20 -> {
                val e = target as BackupsListActivity
                val d1 = value
                val f = payload as ArrayList<*>
                // The list is bound only if value still matches loadGeneration and the activity,
                // list view and window views are all alive. Otherwise the update is dropped.
                if (d1 != e.loadGeneration.get() || e.listView == null || e.isFinishing || e.isDestroyed || e.window == null || e.window.decorView == null || e.window.decorView!!.rootView == null) {
                    return
                }
                // The same list backs the adapter and the click listener, so a clicked position
                // indexes the item shown at that position.
                val worldListAdapter = WorldListAdapter(f, false)
                e.listView.setAdapter(worldListAdapter)
                e.listView.setOnItemClickListener(
                    BackupItemClickListener(
                        e,
                        f,
                        1
                    )
                )
            }
            21 -> {
                val e = target as ShizukuWorldScanTask
                val d1 = value
                val f = payload as ImportDelegate?
                if (e.activity.scanGeneration.get() != d1 || e.activity.worldScanState
                    !== f
                ) return
                // This is reached only when the generation matches and the activity holds the very
                // same ImportDelegate (!== compares references). An older scan therefore can't
                // clear a newer scan's task or close its dialog.
                e.activity.scanTask = null
                e.activity.dismissLoadingDialog()
            }
            22 -> (target as f80).onGreatestScrollPercentageIncreased(
                value, payload as Bundle?
            )
            else -> {
                // Any code not listed, including negative ones, goes to the holder's Dispatcher
                // with value and the raw payload.
                val e = target as DelegateHolder
                val d1 = value
                val f = payload
                (e.delegate as Dispatcher)
                    .dispatch(d1, f)
            }
        }
    }

    /**
     * Fixes code to the consent branch, so run saves privacy values and reports the status from
     * value.
     */
    constructor(value: Int, target: ConsentFlow?, payload: BlockVolume?) : this(
        CALLBACK_CONSENT_RUNNABLE,
        value,
        target,
        payload
    )

    /**
     * This constructor and the next one both take code last and differ only in whether value comes
     * second or third, so callers pick the overload that matches their argument order.
     */
    constructor(target: Any?, value: Int, payload: Any?, code: Int) : this(code, value, target, payload)

    constructor(target: Any?, payload: Any?, value: Int, code: Int) : this(code, value, target, payload)

    companion object {
        // This matches the consent case in run, so the two must change together.
        private const val CALLBACK_CONSENT_RUNNABLE = 5
    }
}
