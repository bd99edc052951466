/*
 * Runs one of three deferred actions, chosen by mode, on a target with a value. Mode 0 appends a
 * fetched page of buildings to a catalog adapter, after dropping any whose key the adapter or the
 * page already holds, and then prefetches states. Mode 1 starts a search subscription from the
 * tabs activity's app bar. Any other mode enqueues the value as an action on a queue.
 */
package app.buildings;

import com.talderex.buildingsformcpe.BuildingOnline;
import com.talderex.buildingsformcpe.BuildingsTabsActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class DeferredTask implements Function0 {
    public final int mode;
    public final Object target;
    public final Object value;

    public DeferredTask(int mode, Object target, Object value) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        boolean z = false;
        Unit a = Unit.INSTANCE;
        Object value = this.value;
        Object target = this.target;
        switch (mode) {
            case 0: {
                BuildingCatalogAdapter buildingCatalogAdapter = (BuildingCatalogAdapter) target;
                List list = (List) value;
                // The number of items whose states are prefetched below.
                int itemCount = buildingCatalogAdapter.pageSize;
                // Called before the existing keys are read. When it returns true, the prefetch
                // covers the head of the whole list rather than only the new items.
                boolean resetBeforeUpdate = buildingCatalogAdapter.resetIfSourceChanged();
                // The insert position for the range notification, so it is taken before appending.
                int oldSize = buildingCatalogAdapter.items.size();
                List existingKeys = new ArrayList();
                // Null entries and entries whose key resolves to null add no key.
                for (Object item : buildingCatalogAdapter.items) {
                    BuildingOnline building = (BuildingOnline) item;
                    String key = building != null ? BuildingCatalogAdapter.resolveKey(building) : null;
                    if (key != null) {
                        existingKeys.add(key);
                    }
                }

                HashSet knownKeys = CollectionsKt.toHashSet(existingKeys);
                Iterable iterable = (Iterable) list;
                List filtered = new ArrayList();
                for (Object obj : iterable) {
                    // HashSet.add returns false for a key already seen. This drops items the
                    // adapter holds as well as repeats within the incoming page. For example,
                    // existing keys {a,b} and incoming [b,c,c] keep only [c].
                    if (knownKeys.add(BuildingCatalogAdapter.resolveKey((BuildingOnline) obj))) {
                        filtered.add(obj);
                    }
                }

                // With nothing new, no insert is notified, but a reset still prefetches the first
                // pageSize non-null items.
                if (filtered.isEmpty()) {
                    if (resetBeforeUpdate) {
                        List firstPage = CollectionsKt.take(
                                CollectionsKt.filterNotNull(buildingCatalogAdapter.items), itemCount);
                        buildingCatalogAdapter.prefetchStates(
                                buildingCatalogAdapter.page, firstPage, true);
                    }
                } else {
                    buildingCatalogAdapter.collectPendingKeys(filtered);
                    buildingCatalogAdapter.items.addAll(filtered);
                    buildingCatalogAdapter.notifyItemRangeInserted(oldSize, filtered.size());
                    // The count is taken from countItems after the append, so it includes the new
                    // items.
                    buildingCatalogAdapter.loader.setItemCount(buildingCatalogAdapter.countItems(), false);
                    // Example with pageSize 20: after a reset, the first 20 non-null items of the
                    // whole list are prefetched. Otherwise only the first 20 of the newly added
                    // items are.
                    List firstPage = resetBeforeUpdate
                                ? CollectionsKt.take(
                                CollectionsKt.filterNotNull(buildingCatalogAdapter.items), itemCount)
                                : CollectionsKt.take(filtered, itemCount);
                    buildingCatalogAdapter.prefetchStates(
                            buildingCatalogAdapter.page, firstPage, true);
                }

                return a;
            }
            case 1: {
                BuildingsTabsActivity buildingsTabsActivity = (BuildingsTabsActivity) target;
                String str = (String) value;
                // The flag passed on is true only when no subscription is found for this query.
                if (SearchSubscriptions.findSubscription(str) == null) {
                    z = true;
                }

                SubscriptionHelper.startSearchSubscriptionFromAppBar(buildingsTabsActivity, str, z);
                return a;
            }
            default:
                ((ActionQueue) target).enqueue((Function0) value);
                return a;
        }
    }
}
