/*
 * Applies the result of a batch like-state load to the catalog adapter. Answers for an old page or
 * a changed token are dropped. A failed load either retries after three seconds or logs the
 * failure. A successful load merges newly loaded keys and states into the adapter's maps and
 * notifies all changed keys in one call.
 */
package app.buildings

import com.talderex.buildingsformcpe.BuildingOnline
import java.util.LinkedHashSet

class LikeStateUpdate(
	val requestId: Int,
	val adapter: BuildingCatalogAdapter,
	val removedKeys: LinkedHashSet<String>,
	val token: String,
	val retry: Boolean,
	val items: ArrayList<BuildingOnline>
) : (Any?) -> Unit {
	override fun invoke(result: Any?) {
		result as Result<*>
		val adapter = adapter
		// responses for an outdated request are ignored
		if (requestId != adapter.page) return
		adapter.pendingKeys.removeAll(removedKeys)
		val currentToken = SafeValueReader.readOrNull()
		// A different token means nothing is merged; the adapter's source check runs instead.
		if (token != currentToken) {
			adapter.resetIfSourceChanged()
			return
		}
		val states = result.getOrNull() as Map<*, *>?
		if (states == null) {
			// With retry set, the same id, token and items go to a job posted 3000 ms later.
			// Without retry, only the error is logged.
			if (retry) {
				adapter.mainHandler.postDelayed(
					com.applovin.impl.sdk.a0_2(requestId, adapter, token, items),
					3000L
				)
			} else {
				result.exceptionOrNull()?.let {
					SocialAnalytics.logFailure("load_like_states", "building_card", it)
				}
			}
			return
		}
		val changed = mutableSetOf<String>()
		val adapterItems = items.filter { buildingOnline ->
			AccountManager.hasLocalLikeState(buildingOnline)
		}
		val adapterKeys = HashSet<String>()
		adapterItems.forEach { buildingOnline ->
			val key = buildingOnline.key
			if (key != null) {
				adapterKeys.add(key)
			}
		}
		val loadedKeys = items.mapNotNull { buildingOnline ->
			buildingOnline.key?.takeUnless { key ->
				key.isBlank()
			}
		}
		loadedKeys.forEach { buildingOnline ->
			if (adapter.loadedKeys.add(buildingOnline)) {
				changed.add(buildingOnline)
			}
		}
		states.forEach { (entryKey, state) ->
			val key = entryKey as String
			val likeState = state as LikeState
			// Keys with a session state or a local like state are skipped, so loaded values never
			// overwrite them. A key is marked changed only when its stored state actually differs.
			if (!adapter.sessionStates.containsKey(key) && key !in adapterKeys) {
				if (adapter.stateByKey[key] != likeState) {
					adapter.stateByKey[key] = likeState
					changed.add(key)
				}
			}
		}
		adapter.notifyKeysChanged(changed)
	}
}
