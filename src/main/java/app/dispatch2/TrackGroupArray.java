/*
 * Holds an immutable list of TrackGroupEntry items, with a shared empty instance, and answers
 * whether any selected track belongs to a group of a given type. Equality and hashing follow the
 * list contents, so two arrays with equal entries in the same order are equal.
 */
package app.dispatch2;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;
import app.network.Util2;

public final class TrackGroupArray implements Bundleable {
    public static final TrackGroupArray EMPTY;
    public final ImmutableList trackGroups;

    static {
        ImmutableList emptyGroups;
        UnmodifiableListIterator iterator = ImmutableList.of().listIterator();
        emptyGroups = ImmutableList.of();
        EMPTY = new TrackGroupArray(emptyGroups);
        int sdkInt = Util2.SDK_INT;
        Integer.toString(0, 36);
    }

    public TrackGroupArray(ImmutableList groups) {
        // Guava's copyOf throws NullPointerException for a null list or a null element, so the
        // loop in isTrackSupported never meets a null entry.
        this.trackGroups = ImmutableList.copyOf(groups);
    }

    /**
     * Returns true at the first selected flag whose group type equals i. For example, i = 2
     * matches an entry of type 2 with flags {false, true}. An empty list, or entries with no flag
     * set, give false.
     */
    public boolean isTrackSupported(int i) {
        for (int i2 = 0; i2 < this.trackGroups.size(); i2++) {
            TrackGroupEntry group = (TrackGroupEntry) this.trackGroups.get(i2);
            for (boolean selected : group.trackSelected) {
                if (selected && group.trackGroup.type == i) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class comparison rather than instanceof keeps equals symmetric.
        if (obj == null || TrackGroupArray.class != obj.getClass()) {
            return false;
        }
        TrackGroupArray trackGroupArray = (TrackGroupArray) obj;
        return this.trackGroups.equals(trackGroupArray.trackGroups);
    }

    @Override
    public int hashCode() {
        return this.trackGroups.hashCode();
    }

}
