/*
 * Runs one of two adapter actions chosen by mode. Mode 0 appends a single trailing null entry to
 * the item list. Mode 1 resets the adapter for a new load: it closes any open visit in the load
 * telemetry and restarts its timing and counters. It also resets the loader's change tracking,
 * advances the page counter, and clears the items and every per-key collection before notifying
 * the removal.
 */
package app.buildings;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class Measurement implements Function0 {
    public final int mode;
    public final BuildingCatalogAdapter adapter;

    public Measurement(BuildingCatalogAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                BuildingCatalogAdapter buildingCatalogAdapter = this.adapter;
                // Example: [a,b] becomes [a,b,null] with an insert at index 2. Both [a,b,null] and
                // [] are left unchanged, so repeated calls never add a second null.
                if (!buildingCatalogAdapter.items.isEmpty() && CollectionsKt.lastOrNull(buildingCatalogAdapter.items) != null) {
                    buildingCatalogAdapter.items.add(null);
                    buildingCatalogAdapter.notifyItemInserted(buildingCatalogAdapter.items.size() - 1);
                }

                return Unit.INSTANCE;
            }
            default: {
                BuildingCatalogAdapter buildingCatalogAdapter = this.adapter;
                buildingCatalogAdapter.previewState.cache.clear();
                CatalogVisitTracker buildingCatalogLoadState = buildingCatalogAdapter.loader;
                CatalogTelemetry buildingCatalogLoadTelemetry = buildingCatalogLoadState.tracker;
                // An open visit is summarized with reason new_load before its id is cleared, so
                // each visit is reported once.
                if (buildingCatalogLoadTelemetry.catalogVisitId != null) {
                    buildingCatalogLoadTelemetry.sendEvent("catalog_visit_summary", "new_load");
                    buildingCatalogLoadTelemetry.catalogVisitId = null;
                }

                // The start time comes from the elapsed-realtime clock. A load duration of -1
                // marks it as not yet measured.
                buildingCatalogLoadTelemetry.startMillis = ((Number) ElapsedRealtimeReference.INSTANCE.invoke()).longValue();
                buildingCatalogLoadTelemetry.result = "loading";
                buildingCatalogLoadTelemetry.reason = "";
                buildingCatalogLoadTelemetry.loadMillis = -1L;
                buildingCatalogLoadTelemetry.itemCount = 0;
                buildingCatalogLoadState.lastCardId = null;
                buildingCatalogLoadState.lastChangeTime = -1L;
                buildingCatalogLoadState.scheduleCheck();
                // The new load gets a new page value, which later prefetchStates calls receive.
                buildingCatalogAdapter.page = buildingCatalogAdapter.page + 1;
                ArrayList arrayList = buildingCatalogAdapter.items;
                // The size is read before clearing so the removal notice covers every old row.
                int v = arrayList.size();
                arrayList.clear();
                buildingCatalogAdapter.stateByKey.clear();
                buildingCatalogAdapter.loadedKeys.clear();
                buildingCatalogAdapter.pendingKeys.clear();
                buildingCatalogAdapter.sessionStates.clear();
                buildingCatalogAdapter.lastListId = null;
                buildingCatalogAdapter.notifyItemRangeRemoved(0, v);
                return Unit.INSTANCE;
            }
        }
    }
}
