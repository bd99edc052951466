/*
 * Runs one deferred action chosen by the type code, applying the single int value to the target,
 * which each branch casts to the class it expects; a target of the wrong class fails with
 * ClassCastException at run time. Two branches turn focus change codes into focus states and
 * commands for a listener. Others report ad load failures, update a progress bar, retry a merge,
 * refresh a profile list, or set a side sheet's state. Type 17 lists backups and posts the result
 * to the UI thread.
 */
package app.dispatch2

import android.os.Build
import android.view.View
import android.widget.ImageView
import app.buildings.PendingSocialMerge
import app.buildings.SocialMergeManager
import app.buildings.UserProfileFragment
import com.velvovik.internal.content.screen.ScreenAd
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.BackupsListActivity
import com.talderex.isometricviewer.engine.BuildingPlacer
import com.google.android.material.sidesheet.SideSheetBehavior
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.inmobi.media.cp_2
import com.inmobi.media.w6_2
import com.tiktok.appevents.TTAppEventLogger
import errors.AdError2
import focus.FocusCallback
import fonts.FontHolder
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import text.StringAppender
import util.Assertions
import yads.nf4
import yads.wl_2

class CallbackRunnable(
	val target: Any,
	val value: Int,
	val type: Int
) : Runnable {

	override fun run() {
		when (type) {
			0 -> {
				val context = (target as FocusChangeListener).manager as ActionRequest
				// Mapping: -3 sets state 3; -2 sends command 0 and sets state 2; -1 sends command
				// -1 and abandons focus; 1 sets state 1 and sends command 1; any other value calls
				// Assertions.fail.
				if (value != -3 && value != -2) {
					if (value != -1) {
						if (value != 1) {
							Assertions.fail()
						} else {
							context.setFocusState(1)
							(context.listener as FocusTargetHolder?)?.let { holder ->
								val launcher = holder.target
								launcher.applyFocusCommand(1, 1, launcher.isActive())
							}
						}
					} else {
						(context.listener as FocusTargetHolder?)?.let { holder ->
							val launcher = holder.target
							val active = launcher.isActive()
							// The second argument is 2 while the launcher is active and 1
							// otherwise.
							launcher.applyFocusCommand(-1, if (active) 2 else 1, active)
						}
						context.abandonFocus()
					}
				} else if (value == -2) {
					(context.listener as FocusTargetHolder?)?.let { holder ->
						val launcher = holder.target
						val active = launcher.isActive()
						launcher.applyFocusCommand(0, if (active) 2 else 1, active)
					}
					context.setFocusState(2)
				} else {
					context.setFocusState(3)
				}
			}
			1 -> com.applovin.impl.adview.a_2.q(target as com.applovin.impl.adview.a_2, value)
			2 -> com.applovin.impl.sdk.j_2.b(target as com.applovin.impl.sdk.j_2.a_2, value)
			3 -> MaxAdPlacer.a(target as MaxAdPlacer, value)
			4 -> ((target as com.velvovik.adapters.exchange.rendering.mraid.methods.j_2).h as ImageView?)?.setImageResource(value)
			5 -> {
				// The ad is held weakly, so it is skipped once collected or when another ad is the
				// one currently shown.
				val ad = (target as WeakReference<*>).get() as ScreenAd?
				if (ad != null && ad === ScreenAd.currentShownAd) {
					ad.loadedAd?.let { coreAd ->
						ad.onAdLoadFailed(
							coreAd, when (value) {
							1 -> AdError2(13, "Ad Activity destroyed due to launcher activity restart")
							2 -> AdError2(0, "Ad Activity was destroyed, but the dismiss callback was not triggered")
							3 -> AdError2(0, "An unhandled error occurred, please check the logs for details")
							else -> return
						})
					}
				}
			}
			6 -> {
				val fragment = (target as BuildingPlacer).progressDialog
				// Progress is only written while the fragment is attached and its dialog shows a
				// determinate bar.
				if (fragment != null && fragment.isAdded) {
					val dialog = fragment.progressDialog
					if (dialog != null && !dialog.isIndeterminate) {
						dialog.progress = value
					}
				}
			}
			7 -> TTAppEventLogger.a(target as TTAppEventLogger, value)
			8 -> (target as nf4).a(value)
			9 -> (target as wl_2).a(value)
			10 -> cp_2.a(target as cp_2, value)
			11 -> w6_2.a(target as w6_2, value)
			12 -> (target as BuildingsTabsActivity).handleTabEvent(value)
			13 -> {
				val accountInfo = target as PendingSocialMerge
				// value holds the attempts made so far, so the retry receives the next count, e.g.
				// 2 becomes 3.
				SocialMergeManager.retryMerge(accountInfo, value + 1)
			}
			14 -> {
				val fragment = target as UserProfileFragment
				// Only the most recent load request may update the list
				if (fragment.isAdded && value == fragment.reloadGeneration) {
					fragment.buildingsAdapter.reloadPage()
					fragment.mainProgressBar.visibility = View.GONE
					fragment.loadingComplete = false
					// If the reloaded adapter is empty, an empty event is logged and the
					// no-buildings message is shown.
					if (fragment.buildingsAdapter.countItems() == 0) {
						fragment.buildingsAdapter.trackEvent("empty", "no_matches")
						fragment.infoText.setText(R.string.no_buildings_in_category)
						fragment.infoText.visibility = View.VISIBLE
					}
				}
			}
			16 -> (target as FontHolder).onFontResult(value)
			17 -> {
				val activity = target as BackupsListActivity
				try {
					activity.prepareLoad()
					// On API 30 and up the storage root is reopened from the saved path before
					// listing; a null path or uri leaves storageRoot unchanged.
					if (Build.VERSION.SDK_INT >= 30) {
						val path = activity.storagePath
						if (path != null) {
							val uri = activity.resolveUri(path)
							if (uri != null) {
								activity.storageRoot = activity.openRoot(uri)
							}
						}
					}
					val list = activity.collectBackups()
					// The result goes to the UI thread as type 20, along with the same generation
					// value so stale loads can be recognised there.
					activity.runOnUiThread(CallbackRunnable2(activity, value, list, 20))
				} catch (ex: CancellationException) {
				} catch (ex: Exception) {
					// Errors from a superseded or interrupted load are ignored
					if (!Thread.currentThread().isInterrupted && value == activity.loadGeneration.get()) {
						activity.showError(ex)
					}
				}
			}
			18 -> {
				val context = (target as FocusChangeListener).manager as ActionRequest
				// Same mapping shape as type 0 with other numbers: -3 sets state 4; -2 sends
				// command 0 and sets state 3; -1 sends command -1 with mode 2, abandons focus and
				// sets state 1; 1 sets state 2 and sends command 1.
				if (value != -3 && value != -2) {
					if (value != -1) {
						if (value != 1) {
							StringAppender.append(value, "Unknown focus change type: ")
						} else {
							context.setFocusState(2)
							(context.listener as FocusCallback?)?.let { callback ->
								val receiver = callback.receiver
								receiver.applyFocusCommand(1, 1, receiver.isActive())
							}
						}
					} else {
						(context.listener as FocusCallback?)?.let { callback ->
							val receiver = callback.receiver
							receiver.applyFocusCommand(-1, 2, receiver.isActive())
						}
						context.abandonFocus()
						context.setFocusState(1)
					}
				} else if (value == -2) {
					(context.listener as FocusCallback?)?.let { callback ->
						val receiver = callback.receiver
						receiver.applyFocusCommand(0, 1, receiver.isActive())
					}
					context.setFocusState(3)
				} else {
					context.setFocusState(4)
				}
			}
			else -> {
				// Material keeps the sheet's reference and its settle step private: its public setState settles the sheet.
				(target as SideSheetBehavior<*>).setState(value)
			}
		}
	}
}
