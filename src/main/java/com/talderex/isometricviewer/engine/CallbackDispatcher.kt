/*
 * Routes one callback to one of five behaviours chosen by the kind fixed at construction. The
 * constructors only reorder the same values, and the one taking an activity fixes kind 2. invoke
 * casts payload and the incoming value to the types its branch expects, so each kind must be
 * paired with matching objects or a ClassCastException is thrown. Every branch returns Unit except
 * kind 1, which returns vt_2.a's result.
 */
package com.talderex.isometricviewer.engine

import app.archive.ToastHelper
import app.buildings.BuildingCatalogUtils
import app.buildings.BuildingTaskManager
import app.buildings.CatalogHelper
import app.buildings.PendingRequest
import app.buildings.runDeferredStart
import app.buildings.SocialAnalytics
import app.buildings.SocialAuthorResolution
import app.buildings.UserProfileFragment
import app.dispatch3.StringUtils
import app.dispatch9.LambdaDispatcher
import android.view.View
import com.velvovik.adapters.ironsource.core.d_2
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import com.talderex.buildingsformcpe.SortingActivity
import com.inmobi.ads.InMobiNative
import com.inmobi.media.vt_2

class CallbackDispatcher private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val payload: Any?
) : (Any?) -> Any? {

    constructor(flag: Boolean, updateManager: fl.d_2, activity: BuildingsTabsActivity) : this(2, flag, activity)
    constructor(payload: Any?, flag: Boolean, kind: Int) : this(kind, flag, payload)
    constructor(flag: Boolean, payload: Any?, kind: Int) : this(kind, flag, payload)

    // Behavior is selected by kind
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val editorSession = payload as IsometricEditorPresenter
                val mainActivity = value as MainActivity
                val current = editorSession.editState
                // flag chooses the action name that is sent to the UI-thread task along with the
                // current selection mode.
                val action = if (flag) "resize_done" else "second_corner"
                mainActivity.runOnUiThread(d_2(9, mainActivity, EditorSelection(current.selectionMode), action))
            }
            1 -> return vt_2.a(flag, (payload as vt_2) , value as InMobiNative)
            2 -> {
                val em = payload as BuildingsTabsActivity
                val ctx = value as fl.a_2
                // A null ctx.b counts as 0, so without flag the prompt needs ctx.c of at least 4:
                // b = null with c = 4 is resolvable, while b = 6 with c = 3 is not.
                val staleness = ctx.b ?: 0
                val resultPendingIntent = ctx.d
                val resolvable = flag || staleness >= 7 || ctx.c >= 4
                fl.i_2.a()
                // The prompt needs ctx.a of 2 or 3, a passed staleness test and a pending intent;
                // otherwise only a flagged call runs the deferred start.
                val canShowResolutionDialog = (ctx.a == 2 || ctx.a == 3) && resolvable && resultPendingIntent != null

                if (!canShowResolutionDialog) {
                    if (flag) {
                        em.runDeferredStart()
                    }
                } else {
                    try {
                        fl.i_2.a()
                        // ctx.e is set before launching, so the same ctx never launches the intent
                        // twice, even if the first launch threw.
                        if (resultPendingIntent != null && !ctx.e) {
                            ctx.e = true
                            em.startIntentSenderForResult(resultPendingIntent.intentSender, 1232543, null, 0, 0, 0, null)
                        }
                    } catch (e: Exception) {
                        // Only errors accepted by isRetryableError are recorded, but a flagged
                        // call falls back to the deferred start in every failure case.
                        if (BuildingCatalogUtils.isRetryableError(e)) {
                            AppSingleton.recordException(e)
                        }
                        if (flag) {
                            em.runDeferredStart()
                        }
                    }
                }
            }
            3 -> {
                val building = payload as PendingRequest
                val sa = value as SortingActivity
                // Nothing happens unless the activity is a BuildingsTabsActivity. On success the
                // key is marked for refresh and its task is queued; on failure an error toast is
                // shown.
                val ca = sa as? BuildingsTabsActivity
                if (ca != null) {
                    ca.dismissPending()
                    if (flag) {
                        BuildingsTabsActivity.refreshRequests.add(building.key)
                        BuildingTaskManager.enqueue(building.key, LambdaDispatcher(12) as (SortingActivity) -> Unit)
                    } else {
                        ToastHelper.showToast(ca, ca.getString(R.string.error))
                    }
                }
            }
            4 -> {
                val fragment = payload as UserProfileFragment
                val result = value as Result<*>
                // resolvingAuthor is cleared in both branches, but views are touched only while
                // the fragment is added and still has a view.
                if (fragment.isAdded && fragment.view != null) {
                    fragment.resolvingAuthor = false
                    if (result.isSuccess) {
                        val resolution = result.getOrNull() as SocialAuthorResolution
                        val previousId = fragment.authorUid
                        val authorId = resolution.authorUid
                        val profile = resolution.profile
                        fragment.authorUid = authorId
                        val context = fragment.requireContext()
                        val name = profile.displayName
                        fragment.profileName.text = CatalogHelper.displayNameOrAnonymous(
                            context,
                            if (StringUtils.isBlank(name)) fragment.userName else name
                        )
                        fragment.bindStats(profile)
                        fragment.authorResolved = true
                        // A changed author id starts observing that author's buildings, while the
                        // same id only refreshes.
                        if (previousId != authorId) {
                            fragment.observeAuthorBuildings(authorId)
                        } else {
                            fragment.refresh()
                        }
                    }
                    val error = result.exceptionOrNull()
                    if (error != null) {
                        SocialAnalytics.logFailure("resolve_author", "author_profile", error, null)
                        // manualRetry is consumed here, so the toast appears for this failure only
                        // if flag or a pending manual retry is set. The follow button is
                        // re-enabled either way.
                        val manualRetry = fragment.manualRetry
                        fragment.manualRetry = false
                        fragment.authorResolved = false
                        val showError = flag || manualRetry
                        fragment.followButton.visibility = View.VISIBLE
                        fragment.followButton.isEnabled = true
                        fragment.updateFollowButtonText()
                        if (showError) {
                            val message = fragment.getString(R.string.social_load_error)
                            ToastHelper.showToast(fragment.requireActivity(), message)
                        }
                    }
                } else {
                    fragment.resolvingAuthor = false
                }
            }
            else -> {
                val sb = payload as StringBuilder
                val b0 = value as Byte
                // For kind 5 or any other kind, bytes found in either os.a_2 set are appended as
                // their character. Value 32 becomes '+' only when flag is set, and every other
                // byte is appended as os.a_2.g returns it.
                if (os.a_2.a.contains(b0) || os.a_2.e.contains(b0)) {
                    sb.append(b0.toInt().toChar())
                } else if (flag && b0.toInt() == 32) {
                    sb.append('+')
                } else {
                    sb.append(os.a_2.g(b0))
                }
            }
        }
        return Unit
    }
}
