/*
 * Comparator with two modes, chosen by the mode given at construction. Mode 0 orders
 * SuggestionItems by the Integer position a LinkedHashMap stores for each item's entry key. Any
 * other mode treats the compared objects as keys into a JSONObject and orders them by each
 * sub-object's "created" long. Both modes hand the final comparison to AdUtils.compareNullable.
 */
package app.buildings;

import org.json.JSONObject;

import java.util.Comparator;
import java.util.LinkedHashMap;

import ads.util.AdUtils;

public final class ReverseLookup implements Comparator {
    public final int mode;
    public final Object source;

    public ReverseLookup(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        Long firstCreated;
        Long secondCreated;
        int mode = this.mode;
        Object source = this.source;
        switch (mode) {
            case 0:
                // Keys missing from the order map sort last.
                LinkedHashMap order = (LinkedHashMap) source;
                Object key = ((SuggestionItem) first).entry.getKey();
                // fallback is reused. It first stands in for a missing first index, then is
                // overwritten by the second index when one exists. A missing second key therefore
                // also compares as MAX_VALUE. With order {a:0, b:1}, comparing c with a gives
                // MAX_VALUE against 0, and two missing keys tie.
                Integer fallback = Integer.valueOf(Integer.MAX_VALUE);
                Integer firstIndex = (Integer) order.get(key);
                if (firstIndex == null) {
                    firstIndex = fallback;
                }
                Integer secondIndex = (Integer) order.get(((SuggestionItem) second).entry.getKey());
                if (secondIndex != null) {
                    fallback = secondIndex;
                }
                return AdUtils.compareNullable((Comparable) firstIndex, (Comparable) fallback);
            default:
                JSONObject entries = (JSONObject) source;
                // optJSONObject yields null for an absent key or a non-object value, and optLong
                // yields 0 when "created" is missing. An absent entry and an entry with no
                // "created" field both compare as 0.
                JSONObject firstEntry = entries.optJSONObject((String) first);
                if (firstEntry != null) {
                    firstCreated = Long.valueOf(firstEntry.optLong("created"));
                } else {
                    firstCreated = 0L;
                }
                JSONObject secondEntry = entries.optJSONObject((String) second);
                if (secondEntry != null) {
                    secondCreated = Long.valueOf(secondEntry.optLong("created"));
                } else {
                    secondCreated = 0L;
                }
                return AdUtils.compareNullable((Comparable) firstCreated, (Comparable) secondCreated);
        }
    }
}
