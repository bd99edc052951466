/*
 * Runs one deferred action chosen by kind, casting target to the type that action needs, so a kind
 * paired with the wrong target fails with a ClassCastException. Kind 0 checks that the catalog
 * fragment is really on screen and logs a mode view event once. In the for-you sort it also saves
 * home recommendations that are at least half visible. Kinds 1 to 3 act on an updater, a recycler
 * view or a task host, and any other kind calls target as a function.
 */
package app.buildings

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingOnline
import org.json.JSONObject

class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
	override fun run() {
		when (kind) {
			0 -> {
				val fragment = target as BuildingsCatalogFragment
				// Cleared before any early return, so the flag is reset whatever the visibility
				// outcome.
				fragment.visibilityCheckPosted = false
				if (fragment.isPageActive && fragment.isResumed && fragment.userVisibleHint && !fragment.isReportingSuppressed()) {
					if (fragment.recyclerView.isShown && fragment.recyclerView.hasWindowFocus()) {
						// viewReported limits the mode view event to one firing until something
						// else clears the flag.
						if (!fragment.viewReported) {
							fragment.viewReported = true
							TrackingHelper.logConfigApplied(fragment.recSettings, "home")
							val modeJson = fragment.buildParams()
							val extras = Bundle()
							extras.putString("selection_source", fragment.selectionSource)
							val telemetry = AppSingleton.telemetry
							val params = TrackingHelper.toBundle(modeJson)
							params.putAll(extras)
							telemetry.logEvent(params, "catalog_mode_view")
						}
						if (fragment.sortMode == CatalogSort.FOR_YOU && fragment.recSettings.isHomeActive) {
							val first = fragment.layoutManager?.findFirstVisibleItemPosition() ?: -1
							val last = fragment.layoutManager?.findLastVisibleItemPosition() ?: -1
							// Positions are -1 when there is no layout manager or no visible item,
							// so both cases skip the scan.
							if (first >= 0 && last >= first) {
								val visibleKeys = (first..last).mapNotNull { position ->
									visibleRecommendationKey(fragment, position)
								}
								// Set.add returns false for known keys, so only first sightings
								// are saved. For example, with A and B visible and A already seen,
								// only B is saved.
								val newKeys = visibleKeys.filter { key -> fragment.seenKeys.add(key) }
								if (newKeys.isNotEmpty()) {
									saveSeenKeys(fragment.requireContext(), newKeys)
								}
							}
						}
					}
				}
			}
			1 -> {
				val updater = target as DeferredUpdater
				updater.updatePosted = false
				updater.update()
			}
			2 -> (target as RecyclerView).invalidateItemDecorations()
			3 -> (target as PendingTaskHost).runPendingTask()
			else -> (target as Function0<*>).invoke()
		}
	}

	// Returns the key of a home recommendation whose item is at least half visible, or null.
	private fun visibleRecommendationKey(fragment: BuildingsCatalogFragment, position: Int): String? {
		val view = fragment.layoutManager?.findViewByPosition(position) ?: return null
		val rect = Rect()
		if (!view.getGlobalVisibleRect(rect) || rect.width() < view.width / 2) return null
		// The height must reach half of the smaller of the item height and the list height, so
		// items taller than the list can still count. A 1000px item in a 600px list needs 300px
		// visible.
		if (rect.height() < minOf(view.height, fragment.recyclerView.height) / 2) return null
		val adapter = fragment.adapter
		val presentation = fragment.layoutPassId
		val online = adapter.items.getOrNull(position) as BuildingOnline? ?: return null
		// Missing or malformed attribution JSON gives null instead of throwing, and the item is
		// skipped.
		val attribution = runCatching {
			JSONObject(online.recommendationAttribution ?: "")
		}.getOrNull() ?: return null
		val key = online.key?.takeIf {
			attribution.optString("rec_surface") == "home" &&
				attribution.optString("rec_presentation") == presentation
		} ?: return null
		// The impression is logged on every check where the item qualifies, including for keys
		// already seen.
		TrackingHelper.logImpression(online, presentation)
		return key
	}

	// Stores the seen keys with an increasing counter, keeping at most 800 entries.
	private fun saveSeenKeys(context: Context, keys: List<String>) {
		synchronized(AppTelemetry.instance) {
			val validKeys = keys.filter { key -> !key.isBlank() && key.length <= 128 }.distinct()
			if (validKeys.isEmpty()) return
			val state = AppTelemetry.loadRotationState(context)
			// Clamping before adding keeps the counter from overflowing. A missing counter reads
			// as 0 and becomes 1.
			val counter = state.optLong("counter").coerceIn(0L, Long.MAX_VALUE - 1) + 1L
			val seen = AppTelemetry.jsonToMap(state.optJSONObject("seen")).mapValues { (it.value as? Number)?.toLong() ?: 0L }.toMutableMap()
			for (key in validKeys) {
				seen[key] = counter
			}
			val trimmed = seen.entries
				.sortedWith(RankComparator(1))
				.take(800)
				.associate { entry -> entry.key to entry.value }
			context.applicationContext
				.getSharedPreferences("recommendation_home_rotation_v1", 0)
				.edit()
				.putString(
					"state",
					JSONObject().put("counter", counter).put("seen", JSONObject(trimmed)).toString()
				)
				.apply()
		}
	}
}
