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
    public final int kind;

    public SortComparator2(int i) {
        kind = i;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 0: {
                BuildingOnline buildingOnline = (BuildingOnline) a;
                // Every kind passes b's value before a's. Keep that order to preserve newest-first
                // sorting.
                return rv.a_2.x(((BuildingOnline) b).getCreatedTimestampLong(), buildingOnline.getCreatedTimestampLong());
            }
            case 1: {
                JSONObject option = (JSONObject) a;
                // optLong gives 0 when placedAt is missing, so such entries sort last.
                return rv.a_2.x(((JSONObject) b).optLong("placedAt"), option.optLong("placedAt"));
            }
            case 2: {
                Map.Entry entry2 = (Map.Entry) a;
                // Map values must be Long, or the cast throws ClassCastException.
                return rv.a_2.x((Long) ((Map.Entry) b).getValue(), (Long) entry2.getValue());
            }
            case 3: {
                return rv.a_2.x((Long) ((ct.j_2) b).c, (Long) ((ct.j_2) a).c);
            }
            case 4: {
                SavedSearch savedSearch = (SavedSearch) a;
                return rv.a_2.x(((SavedSearch) b).createdAt, savedSearch.createdAt);
            }
            case 5: {
                LikeOverlayRecord likeOverlayRecord = (LikeOverlayRecord) a;
                return rv.a_2.x(((LikeOverlayRecord) b).updatedAtMs, likeOverlayRecord.updatedAtMs);
            }
            // Kinds 5 and 6 are identical, as are 3 and 7. The default matches kind 0.
            case 6: {
                LikeOverlayRecord likeOverlayRecord = (LikeOverlayRecord) a;
                return rv.a_2.x(((LikeOverlayRecord) b).updatedAtMs, likeOverlayRecord.updatedAtMs);
            }
            case 7: {
                return rv.a_2.x((Long) ((ct.j_2) b).c, (Long) ((ct.j_2) a).c);
            }
            default: {
                BuildingOnline buildingOnline = (BuildingOnline) a;
                return rv.a_2.x(((BuildingOnline) b).getCreatedTimestampLong(), buildingOnline.getCreatedTimestampLong());
            }
        }
    }
}
