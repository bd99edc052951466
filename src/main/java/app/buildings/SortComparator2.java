/*
 * Each compare casts both arguments to the type for kind and returns compareValues of b's key
 * against a's key. Swapping the operands turns natural ascending order into descending order. The
 * keys are creation timestamps, placedAt values, Long map values, Long pair seconds and
 * updatedAtMs.
 */
package app.buildings;

import com.talderex.buildingsformcpe.BuildingOnline;

import java.util.Comparator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Descending comparators selected by kind: newest first for buildings, placements,
 * map entries, pairs, saved searches and like overlays.
 */
public final class SortComparator2 implements Comparator {
    /**
     * Any value outside 1..7 uses the BuildingOnline rule of kind 0; kinds 3 and 7 share one rule,
     * as do 5 and 6.
     */
    public final int kind;

    public SortComparator2(int i) {
        kind = i;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 0: {
                BuildingOnline buildingOnline = (BuildingOnline) a;
                // Example: a at 100 and b at 200 give compareValues(200, 100) > 0, so a sorts
                // after b and the newer entry comes first.
                return kotlin.comparisons.ComparisonsKt.compareValues(((BuildingOnline) b).getCreatedTimestampLong(), buildingOnline.getCreatedTimestampLong());
            }
            case 1: {
                JSONObject option = (JSONObject) a;
                // optLong returns 0 when placedAt is missing, so such objects sort after every
                // positive timestamp.
                return kotlin.comparisons.ComparisonsKt.compareValues(((JSONObject) b).optLong("placedAt"), option.optLong("placedAt"));
            }
            case 2: {
                Map.Entry entry2 = (Map.Entry) a;
                // compareValues ranks null below any value, so entries with a null value go last
                // in this descending order.
                return kotlin.comparisons.ComparisonsKt.compareValues((Long) ((Map.Entry) b).getValue(), (Long) entry2.getValue());
            }
            case 3: {
                // Both arguments must be Pairs whose second is a Long, or the cast throws
                // ClassCastException.
                return kotlin.comparisons.ComparisonsKt.compareValues((Long) ((kotlin.Pair) b).getSecond(), (Long) ((kotlin.Pair) a).getSecond());
            }
            case 4: {
                SavedSearch savedSearch = (SavedSearch) a;
                return kotlin.comparisons.ComparisonsKt.compareValues(((SavedSearch) b).getCreatedAt(), savedSearch.getCreatedAt());
            }
            case 5: {
                LikeOverlayRecord likeOverlayRecord = (LikeOverlayRecord) a;
                // Equal updatedAtMs values return 0, leaving the relative order of those records
                // to the sort algorithm in use.
                return kotlin.comparisons.ComparisonsKt.compareValues(((LikeOverlayRecord) b).updatedAtMs, likeOverlayRecord.updatedAtMs);
            }
            case 6: {
                LikeOverlayRecord likeOverlayRecord = (LikeOverlayRecord) a;
                return kotlin.comparisons.ComparisonsKt.compareValues(((LikeOverlayRecord) b).updatedAtMs, likeOverlayRecord.updatedAtMs);
            }
            case 7: {
                return kotlin.comparisons.ComparisonsKt.compareValues((Long) ((kotlin.Pair) b).getSecond(), (Long) ((kotlin.Pair) a).getSecond());
            }
            default: {
                BuildingOnline buildingOnline = (BuildingOnline) a;
                return kotlin.comparisons.ComparisonsKt.compareValues(((BuildingOnline) b).getCreatedTimestampLong(), buildingOnline.getCreatedTimestampLong());
            }
        }
    }
}
