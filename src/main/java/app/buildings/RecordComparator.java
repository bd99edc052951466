package app.buildings;

import java.util.Comparator;

/**
 * The order of the like overlay's records, picked by kind (5: the records kept of a user, 6: an account's records
 * merged into another's): the most recently updated first, so a cap keeps the newest and a merge keeps the newer
 * state of a building.
 */
public final class RecordComparator implements Comparator<Object> {
    public final int kind;

    public RecordComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((LikeOverlayRecord) b).updatedAtMs, ((LikeOverlayRecord) a).updatedAtMs);
    }
}
