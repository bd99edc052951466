/*
 * Runs one callable object for many unrelated callbacks. Each instance stores an integer kind and
 * three untyped slots, and invoke casts the slots and its single argument by kind before acting.
 * The kinds cover several jobs: updating a preferences-backed recent list, registering a lifecycle
 * observer, forwarding placement, camera and progress events in the editor, building an HTTP
 * response from an HttpURLConnection, and finishing social sign-in and account-merge calls. The
 * constructors only fill the four fields and nothing else is shared between kinds. Slot order
 * differs from kind to kind, so each branch's casts must match what its constructor stored, or
 * invoke throws ClassCastException.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package app.actions

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import async.PendingRequest
import callables.CallableResult
import app.ads.SourceByteChannel
import app.dispatch6.Logger2
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.R
import com.talderex.buildingsformcpe.SortingActivity
import com.talderex.isometricviewer.engine.EditorVolume
import com.talderex.isometricviewer.engine.HeightOverlap
import com.talderex.isometricviewer.engine.HeightWarningDismissListener
import com.talderex.isometricviewer.engine.InstallAnywayListener
import com.talderex.isometricviewer.engine.MainActivity
import com.talderex.isometricviewer.engine.EditorController
import com.talderex.isometricviewer.engine.Axis
import com.talderex.isometricviewer.engine.Direction
import com.talderex.isometricviewer.engine.PlacingScreen2D
import com.talderex.isometricviewer.engine.BuildingPlacer2
import com.talderex.isometricviewer.engine.EngineRenderer
import com.talderex.isometricviewer.engine.FinalReviewScreen
import com.talderex.isometricviewer.engine.PlacementEntryPoint
import com.talderex.isometricviewer.engine.SceneCamera
import com.talderex.isometricviewer.engine.ScreenNavigator
import com.talderex.isometricviewer.engine.SelectionHeight3DScreen
import com.talderex.isometricviewer.engine.WorldScreen
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiNative
import com.inmobi.media.fp
import com.inmobi.media.qw
import com.inmobi.media.vt_2
import com.ironsource.Ge
import com.ironsource.se_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2
import io.ktor.util.date.GMTDate
import effects.LifecycleEffectDisposable
import effects.LifecycleEffectObserver
import app.compose.LifecycleOwnerHolder
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.http.HeadersImpl
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.ByteReadChannel
import java.io.BufferedInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.i0_2
import kotlin.math.roundToInt
import org.json.JSONObject
import progress.ProgressUpdateRunnable
import app.runner.TaskRunnable
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.ResponseAdapterAttributeKey
import io.ktor.client.request.HttpResponseData
import hg.ResultDelivery
import androidx.compose.runtime.DisposableEffectScope
import app.buildings.AppTelemetry
import app.buildings.ThemeController
import app.buildings.styleDialog
import app.buildings.CatalogHelper
import app.buildings.CatalogOwner
import app.buildings.LikeStateCache
import app.buildings.OnlineBuildingsFragment
import app.buildings.PendingSocialMerge
import app.buildings.PreparedSocialMerge
import app.buildings.SaveResult
import app.buildings.SocialAnalytics
import app.buildings.SocialAuthorResolution
import app.buildings.SocialMergeResult
import app.buildings.SocialRepository
import app.buildings.SubscriptionHelper
import app.buildings.FollowCacheKey
import app.buildings.LikeCacheKey

import app.buildings.LoadCallback
import kotlinx.io.asSource
import app.archive.ToastHelper
import yads.ay0
import yads.bd1
import yads.bl1
import yads.bq0
import yads.gb1
import yads.gs_2
import yads.gy0
import yads.hl1
import yads.i51
import yads.kl3
import yads.kz0
import yads.lu0
import yads.m05
import yads.ng1
import yads.nx0
import yads.qz1
import yads.rp_2
import yads.rq0
import yads.ud1
import yads.wz1
import yads.xb5
import yads.xk1
import yads.yt_2

/**
 * Implementing (Any?) -> Any? lets an instance be passed wherever a one-argument function is
 * expected. The object carries the captured values in its three slots.
 */
class LambdaDispatcher : (Any?) -> Any? {
    /**
     * Selects the branch in invoke. Kinds 0 to 27 have their own branch, and any other value falls
     * to the final account-merge branch.
     */
    val kind: Int
    /**
     * The meaning and runtime type of this slot and the next two depend on kind. invoke casts them
     * without checking.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(event: fp, adId: String, request: PendingRequest) {
        // The ad id goes into first and the event into second. Branch 20 reads them back in that
        // swapped order.
        this.kind = 20
        this.second = event
        this.first = adId
        this.third = request
    }

    constructor(store: RecentStore, label: String, state: String, self: Preferences.Key<Set<String>>) {
        // Builds the recent-list update. first is the label to record, second is the key name the
        // label should sit under, and third is the set key that receives it.
        this.kind = 0
        this.first = label
        this.second = state
        this.third = self
    }

    constructor(kind: Int, first: Any?, second: Any?, third: Any?) {
        // Leaves slot meaning to the caller. The kind passed must match the casts in the branch
        // that invoke will take.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(callContext: CoroutineContext, requestData: HttpRequestData, config: HttpClientEngineConfig, requestTime: GMTDate) {
        // requestTime goes into third because branch 22 reads the request time from that slot.
        this.kind = 22
        this.first = callContext
        this.second = requestData
        this.third = requestTime
    }

    constructor(second: Any?, first: String, kind: Int, third: Any?) {
        // Takes its parameters in a different order from the general constructor, so calls of this
        // shape resolve to their own overload. Fields are assigned by name, so the resulting
        // layout is the same.
        this.kind = kind
        this.second = second
        this.third = third
        this.first = first
    }

    constructor(first: String, kind: Int, second: String, third: Any?) {
        // A string in the first position and a kind in the second give another distinct overload.
        // The fields end up in the same slots as with the general constructor.
        this.kind = kind
        this.third = third
        this.first = first
        this.second = second
    }

    /**
     * The argument's expected type changes with kind, like the slots. A wrong type fails at the
     * cast inside the branch.
     */
    override fun invoke(response: Any?): Any? {
        when (this.kind) {
            0 -> {
                val label = this.first as String
                val state = this.second as String
                val self = this.third as Preferences.Key<Set<String>>
                // Every change in this branch is made in place on the MutablePreferences passed
                // in, and the branch then returns null.
                val json = response as MutablePreferences
                val zero = 0L
                val countKey = RecentStore.countKey
                val lastKey = RecentStore.lastKey
                // Re-recording the label that was recorded last never changes the count. At most
                // it moves the label to a different set.
                if ((json[lastKey] ?: "") == label) {
                    val existing = RecentStore.findKey(json, label)
                    // The label moves only if some set holds it under a key whose name differs
                    // from state. If it already sits under the right key, nothing is written.
                    if (existing != null && existing.name != state) {
                        RecentStore.remove(json, label)
                        val current = json[self] ?: HashSet<String>()
                        val updated = HashSet(current)
                        updated.add(label)
                        json.set(self, updated)
                    }
                } else {
                    // A missing count is read as zero.
                    var count = json[countKey] ?: zero
                    // Eviction fires only when count + 1 equals exactly 30. With a count of 29,
                    // one string is evicted and the count becomes 28, then adding the label brings
                    // it back to 29.
                    if (count + 1L == 30L) {
                        // The store is full: drop the lowest value found in any stored string set.
                        val stored = json[countKey] ?: zero
                        var oldestKeyName = ""
                        var oldestSet: Set<String> = HashSet()
                        var oldest: String? = null
                        // Scans every string-set value in the preferences, not only the
                        // recent-list sets.
                        for (entry in json.asMap().entries) {
                            val entryValue = entry.value
                            if (entryValue is Set<*>) {
                                val values = entryValue as Set<String>
                                for (item in values) {
                                    // The comparison is String.compareTo. Items not strictly
                                    // smaller than the current pick are skipped, so on ties the
                                    // first one seen stays.
                                    if (oldest != null && (oldest as String).compareTo(item) <= 0) {
                                        continue
                                    }
                                    // The key name and its set are kept together with the chosen
                                    // item, so the trimmed copy is written back under the key it
                                    // came from.
                                    oldestKeyName = entry.key.name
                                    oldest = item
                                    oldestSet = values
                                }
                            }
                        }
                        val trimmed = HashSet<String>(oldestSet)
                        trimmed.remove(oldest)
                        json.set(stringSetPreferencesKey(oldestKeyName), trimmed)
                        // stored equals count at this point, so the count drops by one to account
                        // for the evicted item.
                        count = stored - 1L
                        json.set(countKey, count)
                    }
                    val current = json[self] ?: HashSet<String>()
                    val updated = HashSet(current)
                    updated.add(label)
                    json.set(self, updated)
                    // Adding the label raises the count by one, and lastKey then lets a repeat of
                    // this label take the first path.
                    json.set(countKey, count + 1L)
                    json.set(lastKey, label)
                }
                return null
            }
            1 -> {
                val mgr1 = this.first as LifecycleOwner
                val observer = this.second as LifecycleOwnerHolder
                val lifecycle = this.third as (Any?) -> Any?
                response as DisposableEffectScope
                // The same i0_2 instance goes to both the observer and the returned disposable.
                val safe1 = i0_2(0)
                val capture = LifecycleEffectObserver(observer, safe1, lifecycle, 0)
                mgr1.lifecycle.addObserver(capture)
                // The observer is added to the owner's lifecycle now. The returned
                // LifecycleEffectDisposable holds the owner, the observer and the shared instance.
                return LifecycleEffectDisposable(0, mgr1, capture, safe1)
            }
            2 -> {
                val activity = this.first as MainActivity
                val renderer = this.second as FinalReviewScreen
                val previous = this.third as PlacementEntryPoint
                val next = response as PlacementEntryPoint
                // The work is not done here: a TaskRunnable with code 21 is handed to the view's
                // queueEvent, together with the previous and next entry points.
                activity.surfaceView().queueEvent(TaskRunnable(renderer, previous, next, activity, 21))
                return Unit
            }
            3 -> {
                val change2 = this.first as PlacingScreen2D
                val pos = this.second as Direction
                val self2 = this.third as MainActivity
                response as EngineRenderer
                val prefs3 = change2.placement
                // Without a placement the direction is ignored and nothing is applied.
                if (prefs3 != null) {
                    prefs3.apply(change2.building, pos)
                    // Passes true here, while the turn in kind 5 passes false for the same call.
                    self2.applyPlacement(pos, true)
                }
                return Unit
            }
            4 -> {
                val screen = this.first as androidx.room.f_2
                val updated = this.second as BuildingPlacer2
                val pane = this.third as SceneCamera
                response as MainActivity
                val editor = screen.d as EditorController
                val suffix = screen.e as EditorVolume
                val data2 = screen.c
                val viewModel = updated.building
                // Returns early once the editor has finished or while a height warning is already
                // showing, so repeated taps cannot stack dialogs.
                if (editor.finished) {
                    return Unit
                }
                val alertDialog = editor.heightWarningDialog
                if (alertDialog != null) {
                    if (alertDialog.isShowing) {
                        return Unit
                    }
                }
                // Pane values are divided by 32 and rounded to whole units, while angle is rounded
                // without scaling. Example: positionX 80.0 gives 2.5, which roundToInt makes 3. The
                // order of this array is what install receives, and index 3 is the vertical offset
                // read below.
                val foregroundTask1 = intArrayOf(
                    (pane.positionX / 32.0f).roundToInt(),
                    (pane.positionZ / 32.0f).roundToInt(),
                    (pane.offsetX / 32.0f).roundToInt(),
                    (pane.offsetY / 32.0f).roundToInt(),
                    (pane.offsetZ / 32.0f).roundToInt(),
                    pane.rotation.roundToInt(),
                    if (pane.mirror) 1 else 0
                )
                // Indices 4 and 5 of the volume bounds are used as its lower and upper Y.
                val intArray = suffix.bounds
                val i1 = intArray[4]
                val i2 = intArray[5]
                val i3 = foregroundTask1[3]
                val world = editor.world
                val worldMinY = world.minY
                val i4 = world.maxY
                // Needs the volume's lower Y not to exceed its upper Y, and the world's minY to be
                // below its maxY. Otherwise it reports and returns null rather than Unit.
                if (i1 > i2 || worldMinY >= i4) {
                    Logger2.report("Failed requirement.")
                    return null
                }
                // The vertical offset from the pane shifts both ends of the volume before they are
                // compared with the world range.
                val safetyInset = i3.toLong()
                val newMinY = i1 + safetyInset
                val newMaxY = i2 + safetyInset
                val overlapMinY = Math.max(newMinY, worldMinY.toLong())
                // The world's usable range is minY through maxY - 1. Example: volume Y 0..10,
                // offset 60, world -64..64. That gives 60..70, which is cut to 60..63 and marked
                // clipped.
                val overlapMaxY = Math.min(newMaxY, i4 - 1L)
                // No overlap gives null. If the offset were 100, the shifted range would start at
                // 100, above 63, so the overlap would be null.
                val overlapRangeOrNull = if (overlapMinY > overlapMaxY) null else HeightOverlap(
                    overlapMinY.toInt(),
                    overlapMaxY.toInt(),
                    newMinY != overlapMinY || newMaxY != overlapMaxY
                )
                // A missing or clipped overlap needs confirmation. A full fit installs right away
                // in the else branch.
                if (overlapRangeOrNull == null || overlapRangeOrNull.clipped) {
                    val dialogContext = editor.activity
                    val mainThreadGuard = r1_2.M(0, dialogContext)
                    val builder = AlertDialog.Builder(dialogContext, mainThreadGuard)
                    builder.setTitle(R.string.editor_height_warning_title)
                    builder.setMessage(
                        if (overlapRangeOrNull != null) {
                            // With an overlap, data2 picks between the two clip messages. Without
                            // one, the no-overlap message is shown.
                            if (data2) R.string.editor_height_clip_move_warning else R.string.editor_height_clip_warning
                        } else {
                            R.string.editor_height_no_overlap
                        }
                    )
                    val afterDismissWithLastLayer = builder.setNegativeButton(R.string.cancel, null)
                    // The install-anyway button is only added when some overlap exists. A volume
                    // with no overlap can only be cancelled.
                    if (overlapRangeOrNull != null) {
                        afterDismissWithLastLayer.setPositiveButton(R.string.editor_install_anyway, InstallAnywayListener(editor, suffix, data2, viewModel, foregroundTask1))
                    }
                    val rgbaBuffer6 = afterDismissWithLastLayer.create()
                    // Storing the dialog on the editor is what lets the isShowing check above
                    // block a second warning.
                    editor.heightWarningDialog = rgbaBuffer6
                    rgbaBuffer6.setOnDismissListener(HeightWarningDismissListener(editor, rgbaBuffer6, 0))
                    if (ThemeController.themePreferences != null) {
                        AppTelemetry.styleDialog(rgbaBuffer6)
                    }
                    rgbaBuffer6.show()
                    r1_2.q0(rgbaBuffer6)
                    // The event value tells apart a warning with no overlap from a clip warning.
                    editor.analytics.logEvent("placement_height_warning", if (overlapRangeOrNull == null) "no_overlap" else "shown")
                } else {
                    // Direct install passes false as the last argument.
                    editor.install(suffix, data2, viewModel, foregroundTask1, false)
                }
                return Unit
            }
            5 -> {
                val change = this.first as BuildingPlacer2
                val scope = this.second as Axis
                val host = this.third as MainActivity
                response as EngineRenderer
                val flag = change.placement
                if (flag == null) {
                    return Unit
                }
                // Origin, offset and rotation are copied into the placement before the turn.
                // Afterwards only offset and rotation are read back, and origin is left as set.
                flag.positionX = change.originX
                flag.positionZ = change.originZ
                flag.offsetX = change.offsetX
                flag.offsetZ = change.offsetZ
                flag.rotation = change.rotation
                flag.turn(change.building, scope)
                change.offsetX = flag.offsetX
                change.offsetZ = flag.offsetZ
                change.rotation = flag.rotation
                // Unlike kind 3, this passes false to applyPlacement after the turn.
                host.applyPlacement(scope, false)
                return Unit
            }
            6 -> {
                val screen = this.third as SelectionHeight3DScreen
                val screenPath = this.first as String
                val arrayPath = this.second as String
                val pane2 = response as MainActivity
                // Once the screen has finished, the whole result is skipped.
                if (!screen.finished) {
                    val result = Intent()
                    result.putExtra("bottomY", screen.bottomY)
                    result.putExtra("topY", screen.topY)
                    result.putExtra("chunksOnX", screen.chunksOnX)
                    result.putExtra("chunksOnY", screen.chunksOnY)
                    result.putExtra("buildingWorldTop", screen.world.maxY)
                    result.putExtra("author", "SampleStudio")
                    result.putExtra("screenPath", screenPath)
                    result.putExtra("arrayPath", arrayPath)
                    // A loading dialog is dismissed only if one is found under that tag and it is
                    // a DialogFragment.
                    val frag2 = pane2.supportFragmentManager.findFragmentByTag("loadingDialog")
                    (frag2 as? DialogFragment)?.dismiss()
                    val amount = Intent()
                    // The original intent's extras are copied first, and the selection extras are
                    // added last. On duplicate keys the selection values win.
                    amount.putExtras(pane2.intent)
                    amount.putExtra("installFlowStage", "placement_completed")
                    amount.putExtra("installFlowReason", "success")
                    amount.putExtra("rendererPresented", pane2.rendererPresented)
                    amount.putExtras(result)
                    // -1 is the value of Activity.RESULT_OK.
                    pane2.finishWithResult(amount, -1)
                }
                return Unit
            }
            7 -> {
                val safeWorld = this.first as WorldScreen
                val service = this.second as ScreenNavigator
                val self3 = this.third as MainActivity
                response as MainActivity
                // Once the current world screen is closed, no new screen is opened.
                if (safeWorld.closed) {
                    return Unit
                }
                // Opens a fresh WorldScreen built from the same world and options.
                service.open(WorldScreen(safeWorld.world, safeWorld.options), self3)
                return Unit
            }
            8 -> {
                val state2 = this.first as Ref.IntRef
                val loader = this.second as EditorController
                val response2 = this.third as JSONObject
                val status = response as Int
                // The IntRef is shared across calls and keeps the last status posted. Example:
                // statuses 5, 5, 6 give UI posts only for the first 5 and for 6, unless 5 was
                // already stored.
                if (status == state2.element) {
                    return Unit
                }
                state2.element = status
                // The progress update is posted to the activity's UI thread with code 7.
                loader.activity.runOnUiThread(ProgressUpdateRunnable(loader, response2, status, 7))
                return Unit
            }
            9 -> {
                val cfg = this.first as Ge
                val default = this.second as i0_2
                val mapped = this.third as Context
                val isTablet = response as se_2
                // Kinds 9 to 21 only cast the slots and the argument, then return the helper's
                // result unchanged.
                return Ge.o(cfg, default, mapped, isTablet)
            }
            10 -> {
                return bd1.a(this.first as ud1, this.second as kz0, this.third as yt_2, response)
            }
            11 -> {
                return bl1.a(this.first as xk1, this.second as wz1, this.third as m05, response)
            }
            12 -> {
                return bl1.a(this.first as hl1, this.second as bl1, this.third as xk1, response as Boolean)
            }
            13 -> {
                return gb1.a(this.first as gb1, this.second as qz1, this.third as wz1, response as Long)
            }
            14 -> {
                return gy0.a(this.first as gy0, this.second as ay0, this.third as wz1, response)
            }
            15 -> {
                return i51.a(this.first as ng1, this.second as kz0, this.third as yt_2, response)
            }
            16 -> {
                return kl3.a(this.first as (Any?) -> Any?, this.second as kl3, this.third as wz1, response)
            }
            17 -> {
                // The helper takes second, third and first in that order, so the slot order
                // differs from the argument order.
                return lu0.a(this.second as bq0, this.third, this.first as String, response as xb5)
            }
            18 -> {
                // third is passed first here, ahead of the two strings.
                return rp_2.a(this.third as rp_2, this.first as String, this.second as String, response as gs_2)
            }
            19 -> {
                return rq0.a(this.first as rq0, this.second as View, this.third as nx0, response as Boolean)
            }
            20 -> {
                // second holds the event and first holds the ad id, as set by the kind 20
                // constructor.
                return fp.a(this.second as fp, this.first as String, this.third as PendingRequest, response as Throwable)
            }
            21 -> {
                return vt_2.a(this.first as vt_2, this.second as qw, this.third as AdMetaInfo, response as InMobiNative)
            }
            22 -> {
                val callContext = this.first as CoroutineContext
                val requestData = this.second as HttpRequestData
                val requestTime = this.third as GMTDate
                val connection = response as HttpURLConnection
                // Reading responseCode makes HttpURLConnection perform the request if it has not
                // done so yet.
                val responseCode = connection.responseCode
                val responseMessage = connection.responseMessage
                // A status message from the server is kept. Without one, the code is mapped
                // through HttpStatusCode.fromValue.
                val status = if (responseMessage != null) {
                    HttpStatusCode(responseCode, responseMessage)
                } else {
                    HttpStatusCode.fromValue(responseCode)
                }
                val body: ByteReadChannel =
                    if (setOf(HttpStatusCode.NotModified.value, HttpStatusCode.NoContent.value).contains(responseCode)) {
                        ByteReadChannel.Empty
                    } else {
                        // Error responses throw on getInputStream, so their body comes from the error stream.
                        val stream: BufferedInputStream? = try {
                            connection.inputStream?.buffered()
                        } catch (e: IOException) {
                            connection.errorStream?.buffered()
                        }
                        // When neither the input stream nor the error stream exists, the body is
                        // an empty channel.
                        if (stream != null) {
                            SourceByteChannel(stream.asSource(), callContext)
                        } else {
                            ByteReadChannel.Empty
                        }
                    }
                val headers = connection.headerFields
                    .mapKeys { it.key?.lowercase(Locale.getDefault()) ?: "" }
                    .filter { !it.key.isBlank() }
                // The protocol version is always reported as HTTP/1.1, whatever the connection
                // used.
                val version = HttpProtocolVersion.HTTP_1_1
                val responseHeaders = HeadersImpl(headers)
                // Without an adapter attribute the body is the channel itself; else the adapter's
                // result (the channel when it gives none).
                val adapter = requestData.attributes.getOrNull(ResponseAdapterAttributeKey)
                    ?: return HttpResponseData(status, requestTime, responseHeaders, version, body, callContext)
                return HttpResponseData(status, requestTime, responseHeaders, version,
                    adapter.adapt(requestData, status, responseHeaders, body, requestData.body, callContext) ?: body, callContext)
            }
            23 -> {
                val fragment = this.first as OnlineBuildingsFragment
                val user = this.second as FirebaseUser
                val intent = this.third as Intent
                val result = response as Result<PreparedSocialMerge>
                // The prepared merge is used only while the fragment is attached and the same user
                // is still signed in. In every other case the flag is cleared and the UI
                // refreshed.
                if (fragment.isAdded) {
                    val current = FirebaseAuth.getInstance().currentUser
                    if (current?.uid == user.uid) {
                        // On success the ticket and old uid are kept on the fragment and saved as
                        // a pending merge with its expiry, then sign-in is launched.
                        // mergeInProgress stays true on this path.
                        result.onSuccess { prepared ->
                            fragment.mergeToken = prepared.ticket
                            fragment.mergeId = prepared.oldUid
                            AppTelemetry.instance.saveTicket(
                                PendingSocialMerge(prepared.ticket, prepared.oldUid, prepared.expiresAt, null)
                            )
                            fragment.signInLauncher.launch(intent)
                        }
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            fragment.mergeInProgress = false
                            fragment.updateUi()
                            SocialAnalytics.logFailure("prepare_account_merge", "my_profile", error, null)
                            // The message shown depends on whether the failure means a merge had
                            // already been started.
                            val message = fragment.getString(
                                if (SocialRepository.isMergeAlreadyStarted(error)) R.string.social_account_upgrade_already_started
                                else R.string.social_load_error
                            )
                            ToastHelper.show(fragment.requireActivity(), message)
                        }
                    } else {
                        fragment.mergeInProgress = false
                        fragment.updateUi()
                    }
                } else {
                    fragment.mergeInProgress = false
                    fragment.updateUi()
                }
                return Unit
            }
            24 -> {
                val fragment = this.second as OnlineBuildingsFragment
                val user = this.third as FirebaseUser
                val token = this.first as String
                response as Void?
                if (fragment.isAdded && OnlineBuildingsFragment.isLinkable(user)) {
                    // linkPending is cleared before continueMerge is called with the token and the
                    // user's uid.
                    fragment.linkPending = false
                    fragment.continueMerge(token, user.uid)
                }
                return Unit
            }
            25 -> {
                val saveResult = this.first as SaveResult
                val action = this.second as (Any?, Any?) -> Any?
                val owner = this.third as CatalogOwner
                val activity = response as SortingActivity
                // The same callback ends every path, so the load finishes whether or not the save
                // ran.
                val onDone = LoadCallback(owner, 1)
                if (saveResult.saved) {
                    try {
                        // If the action throws, the error is reported and the callback is invoked
                        // directly in its place.
                        action(activity, onDone)
                    } catch (e: Exception) {
                        AppSingleton.instance.reportError(e)
                        onDone.invoke(activity)
                    }
                } else {
                    onDone.invoke(activity)
                }
                return Unit
            }
            26 -> {
                val expectedUid = this.first as String
                val callback = this.second as (Any?) -> Any?
                val fallbackError = this.third as Throwable
                val callResult = response as CallableResult
                val current = SocialRepository.auth().currentUser
                // A change of signed-in user fails the call with social_auth_changed, whatever the
                // server returned.
                if (current?.uid != expectedUid) {
                    SocialRepository.deliver(
                        callback,
                        Result.failure<SocialAuthorResolution>(IllegalStateException("social_auth_changed"))
                    )
                } else {
                    val data = SocialRepository.toMap(callResult.data)
                    val authorUid = data["authorUid"]?.toString() ?: ""
                    val profile = SubscriptionHelper.parseAuthorProfile(data["profile"], authorUid)
                    // Success needs both a non-blank authorUid and a parsed profile. Otherwise the
                    // error captured when the call was made is delivered.
                    if (!authorUid.isBlank() && profile != null) {
                        SocialRepository.deliver(callback, Result.success(SocialAuthorResolution(authorUid, profile)))
                    } else {
                        SocialRepository.deliver(callback, Result.failure<SocialAuthorResolution>(fallbackError))
                    }
                }
                return Unit
            }
            27 -> {
                val callback = this.third as (Any?) -> Any?
                val expectedUid = this.first as String
                val previousUid = this.second as String
                response as CallableResult
                // isStillSignedIn gets both uids and alone decides between success and
                // social_auth_changed. The call result itself is not read.
                val result = if (SocialRepository.isStillSignedIn(expectedUid, previousUid)) {
                    Result.success(Unit)
                } else {
                    Result.failure(IllegalStateException("social_auth_changed"))
                }
                SocialRepository.deliver(callback, result)
                return Unit
            }
            else -> {
                val user = this.second as FirebaseUser
                val callback = this.third as (Any?) -> Any?
                val oldUid = this.first as String
                val callResult = response as CallableResult
                val current = SocialRepository.auth().currentUser
                // If the signed-in user no longer matches, the merge fails with
                // social_auth_changed, whatever the server returned.
                if (current?.uid != user.uid) {
                    ResultDelivery.deliver(
                        Result.failure<SocialMergeResult>(IllegalStateException("social_auth_changed")),
                        callback
                    )
                } else {
                    val data = SocialRepository.asMap(callResult.data)
                    // pending defaults to the opposite of merged when missing, while merged and
                    // alreadyMerged default to false.
                    val merged = SubscriptionHelper.firstBoolean(data, false, "merged")
                    val pending = SubscriptionHelper.firstBoolean(data, !merged, "pending")
                    val alreadyMerged = SubscriptionHelper.firstBoolean(data, false, "alreadyMerged")
                    val sourceUid = SubscriptionHelper.firstString(data, "oldUid")
                    val targetUid = SubscriptionHelper.firstString(data, "newUid")
                    val phase = SubscriptionHelper.firstString(data, "phase")
                    val mergeResult = SocialMergeResult(merged, pending, alreadyMerged, sourceUid, targetUid, phase)
                    // A blank source uid is accepted. A non-blank one must equal the old uid, or
                    // the merge fails with social_merge_source_mismatch.
                    if (sourceUid.isBlank() || sourceUid == oldUid) {
                        // Local data is migrated only when merged is true. Pending or unmerged
                        // results skip straight to delivery.
                        if (merged) {
                            val newUid = user.uid
                            if (oldUid == newUid) {
                                // Waits for any auth update that currently holds the lock.
                                synchronized(SocialRepository.authLock) {}
                                SocialRepository.updateState(
                                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.s_2(false, 5)
                                )
                            } else {
                                if (!oldUid.isBlank() && !newUid.isBlank() && oldUid != newUid) {
                                    // Moves the stored ids of the old account over to the new one.
                                    synchronized(CatalogHelper.LOCK) {
                                        // The eligibility sets of both accounts are read and
                                        // written inside CatalogHelper.LOCK.
                                        val preferences = CatalogHelper.getEligibilityPrefs()
                                        val oldKey = CatalogHelper.eligibilityKey(oldUid)
                                        val newKey = CatalogHelper.eligibilityKey(newUid)
                                        val empty = emptySet<String>()
                                        val existing = preferences.getStringSet(newKey, empty) ?: empty
                                        val previous = preferences.getStringSet(oldKey, empty) ?: empty
                                        // Union with blanks removed. Example: new {"a"}, old {"b",
                                        // ""} gives {"a", "b"}, new ids first.
                                        val combined = (existing + previous).filterTo(LinkedHashSet()) { !it.isBlank() }
                                        // The merged set is written and the old key removed in one
                                        // edit. apply saves it asynchronously.
                                        preferences.edit().putStringSet(newKey, combined).remove(oldKey).apply()
                                    }
                                }
                                val now = System.currentTimeMillis()
                                try {
                                    // Any failure from the like-state collection is ignored, so
                                    // the cache moves and the state update still run.
                                    LikeStateCache.collect(now, oldUid, newUid)
                                } catch (e: Throwable) {
                                }
                                synchronized(SocialRepository.cacheLock) {
                                    // The moves are listed before either map is changed, so the
                                    // loop never changes a map it is iterating.
                                    val primaryMoves = SocialRepository.primaryCache.entries
                                        .filter { it.key.uid == oldUid }
                                        .map { Pair(it.key.authorUid, it.value) }
                                    for ((itemId, entry) in primaryMoves) {
                                        val cache = SocialRepository.primaryCache
                                        cache.remove(FollowCacheKey(oldUid, itemId))
                                        cache.remove(FollowCacheKey(newUid, itemId))
                                        // Removing both keys and then putting the old value means
                                        // the old account's entry replaces any entry the new uid
                                        // already had.
                                        cache.put(FollowCacheKey(newUid, itemId), entry)
                                    }
                                    val secondaryMoves = SocialRepository.secondaryCache.entries
                                        .filter { it.key.uid == oldUid }
                                        .map { Pair(it.key.buildingKey, it.value) }
                                    for ((itemId, entry) in secondaryMoves) {
                                        val cache = SocialRepository.secondaryCache
                                        cache.remove(LikeCacheKey(oldUid, itemId))
                                        cache.remove(LikeCacheKey(newUid, itemId))
                                        cache.put(LikeCacheKey(newUid, itemId), entry)
                                    }
                                }
                                synchronized(SocialRepository.authLock) {}
                                SocialRepository.updateState(
                                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.s_2(false, 5)
                                )
                            }
                        }
                        // Success is delivered for every result whose source matches, including
                        // pending ones where merged is false.
                        SocialRepository.deliver(callback, Result.success(mergeResult))
                    } else {
                        ResultDelivery.deliver(
                            Result.failure<SocialMergeResult>(IllegalStateException("social_merge_source_mismatch")),
                            callback
                        )
                    }
                }
                return Unit
            }
        }
    }
}
